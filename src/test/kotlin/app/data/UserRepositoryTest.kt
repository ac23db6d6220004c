/*
 * Checks that the user repository keeps its state in shared preferences. Values set on one
 * instance are read by a fresh instance, defaults hold on a fresh install, and a birthday stored
 * as text is turned into milliseconds when read. Every instance comes from repository(), on the
 * same application and so on the same preferences.
 */
package app.data

import android.app.Application
import app.remoteconfig.ZodiacUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/**
 * A plain Application keeps the app's own application class and its startup code out of these
 * tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRepositoryTest {
    /**
     * An empty sign list is enough, since no test here asks for a sign.
     */
    private fun repository() = UserRepository(RuntimeEnvironment.getApplication(), ZodiacUtils(emptyList()))

    @Test
    fun storesTheProfileAcrossInstances() {
        val first = repository()
        first.prefs.edit().putString("name", "Ann").apply()
        // The birthday is 365 days after the epoch: 86,400,000 ms × 365 = 31,536,000,000 ms.
        first.setBirthday(Date(86_400_000L * 365))
        first.setSaleStartTime(42L)

        val second = repository()
        assertEquals("Ann", second.name)
        assertEquals(Date(86_400_000L * 365), second.birthday)
        assertEquals(42L, second.saleStartTime)
    }

    @Test
    fun aFreshInstallHasNoBirthdayAndIsUnpaidUntilTheCacheIsSet() {
        val repository = repository()
        assertNull(repository.birthday)
        assertFalse(repository.lastIsSubscribedCache)
        // Setting the cache on one instance is enough for a new instance to see it, so it is
        // written to the preferences.
        repository.lastIsSubscribedCache = true
        assertTrue(repository().lastIsSubscribedCache)
    }

    @Test
    fun aBirthdayStoredAsTextIsMigratedToMillis() {
        val repository = repository()
        // Formatting and parsing once drops what the text format cannot hold, so the expected Date
        // equals what the repository will parse.
        val date = UserRepository.dateFormat.parse(UserRepository.dateFormat.format(Date(1_000_000_000_000L)))
        repository.prefs.edit().putString("birthday", UserRepository.dateFormat.format(date)).commit()
        assertEquals(date, repository.birthday)
        // The read also rewrites the key as a long, so getLong now returns the millisecond value.
        assertEquals(date!!.time, repository.prefs.getLong("birthday", 0))
    }
}
