/*
 * Maps sign names to English keys and back by taking the first match in signs. An unknown name
 * gives null, and an unknown key gives an empty string.
 */
package app.data.repository.factory

import app.di.client.StaticContentRepository
import app.remoteconfig.SignInfo

class ZodiacSignLookup(
    val staticInfoRepository: StaticContentRepository, val signs: MutableList<SignInfo>
) {

    fun getSignKeyForName(name: String) =
        signs.firstOrNull { it.name == name }?.signEnKey

    fun getSignNameForKey(signKey: String) =
        signs.firstOrNull { it.signEnKey == signKey }?.name ?: ""
}
