/*
 * Works out the remaining sale time from the start time stored in UserRepository and records that
 * start once. A saleStartTime of 0 means no start is recorded, so remainingMillis returns null.
 */
package app.sale.subscribe

import app.data.UserRepository
import r.b.a.m_2

class SaleSubscribeHelper(
    private val userRepository: UserRepository
) {

    val remainingMillis: Long?
        get() {
            val start = userRepository.saleStartTime

            if(start == 0L) return null

            return m_2(start).i(15).j().a - System.currentTimeMillis()
        }


    fun recordFirstSeen() {
        if(userRepository.saleStartTime == 0L) {
            userRepository.saleStartTime = System.currentTimeMillis()
        }
    }
}
