/*
 * Checks the rules the horoscope features rest on against the app's bundled data: sign lookup by
 * date using the signs AppModule provides, compatibility pairs and sign details from
 * StaticContentRepository, CalendarDayRater's day qualities, house texts through FutureViewModel,
 * and the horoscope API client against a MockWebServer. The fields are built once per test
 * instance from the Robolectric application. The API test points the client at the mock server
 * through a system property, and clears it afterwards so that later tests do not reach a stopped
 * server.
 */
package app.horoscope

import android.os.Looper
import app.data.TokenStore
import app.data.UserRepository
import app.data.repository.factory.ZodiacDataSource
import app.di.api.FutureTransitClient
import app.di.api.HouseContentRepository
import app.di.client.HoroscopeApiAddress
import app.di.client.HoroscopeApiClient
import app.di.client.HoroscopeRepository
import app.di.client.StaticContentRepository
import app.di2.AppModule
import app.horoscope.ui.main.section.CalendarDayRater
import app.horoscope.ui.main.section.CalendarDayRater.DayQuality
import app.horoscope.ui.section.location.FutureViewModel
import app.horoscope.ui.section.location.selectHouse
import app.remoteconfig.ZodiacUtils
import com.tl.astrology.BaseApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.util.GregorianCalendar

/** The rules the horoscope jobs rest on: signs of dates, bundled content, the haircut days, the API. */
@RunWith(RobolectricTestRunner::class)
class HoroscopeRulesTest {
    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val zodiac = ZodiacUtils(AppModule(app).provideSigns(app))
    private val content = StaticContentRepository(app)

    /**
     * month is 1-based here and is shifted to GregorianCalendar's 0-based month; the year is
     * fixed.
     */
    private fun signOn(month: Int, day: Int) =
        zodiac.getSignByDate(GregorianCalendar(1990, month - 1, day).time).signEnKey

    @Test
    fun theSignOfADateChangesOnTheBoundaryDay() {
        // Each pair is the last day of one sign followed by the first day of the next.
        assertEquals(listOf("pisces", "aries"), listOf(signOn(3, 20), signOn(3, 21)))
        assertEquals(listOf("cancer", "leo"), listOf(signOn(7, 22), signOn(7, 23)))
        assertEquals(listOf("sagittarius", "capricorn"), listOf(signOn(12, 21), signOn(12, 22)))
        assertEquals(listOf("capricorn", "aquarius"), listOf(signOn(1, 19), signOn(1, 20)))
        // Month index 1 is February, so this puts the leap day in pisces.
        assertEquals("pisces", zodiac.getSignByDate(GregorianCalendar(2000, 1, 29).time).signEnKey)
        assertNull(zodiac.getZodiacIndex(31, 4))
    }

    @Test
    fun aPairIsFoundInEitherOrderAndAnUnknownSignIdGivesNoDetails() {
        val pair = content.getCompatibility("leo", "aries")
        // Only the ids are compared: the lookup gives the same pair whichever sign comes first.
        assertEquals(pair.id, content.getCompatibility("aries", "leo").id)
        assertEquals(90, pair.compatibilityPercentage)
        assertEquals("eelloo", content.getCompatibility("leo", "leo").id)
        // a sign id outside the twelve gives an error, not details
        ZodiacDataSource(content, zodiac).getDetails(12).test().assertError(IllegalArgumentException::class.java)
    }

    @Test
    fun theHaircutDayFollowsTheMonthsPattern() {
        // The three days checked give one good, one bad and one usual result, as read from the
        // rater's month patterns.
        val rater = CalendarDayRater(app)
        assertEquals(DayQuality.GOOD, rater.getDayQuality(LocalDate.of(2023, 3, 5)))
        assertEquals(DayQuality.BAD, rater.getDayQuality(LocalDate.of(2023, 1, 1)))
        assertEquals(DayQuality.USUAL, rater.getDayQuality(LocalDate.of(2023, 1, 12)))
        // June's pattern ends a day early: its last day is a usual one
        assertEquals(DayQuality.USUAL, rater.getDayQuality(LocalDate.of(2023, 6, 30)))
    }

    @Test
    fun aHouseGetsItsOwnTextsAndAnUnknownHouseSomeHousesTexts() {
        // The view model gets real repositories built on the test application, so the house texts
        // come from the app's bundled content.
        val viewModel = FutureViewModel(HouseContentRepository(app), UserRepository(app, zodiac), FutureTransitClient(TokenStore(app)))
        viewModel.selectHouse(11)
        // Idling the main looper lets the posted LiveData value arrive before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val house = viewModel.houseContentLiveData.value!!
        assertEquals(11, house.house)
        assertTrue(house.sunContent.contains("house 11") && house.moonContent.contains("house 11"))
        viewModel.selectHouse(13)
        shadowOf(Looper.getMainLooper()).idle()
        // For house 13 only the range is checked, because the test does not fix which house it
        // falls back to.
        assertTrue(viewModel.houseContentLiveData.value!!.house in 1..12)
    }

    @Test
    fun theHoroscopeCallIsParsedAndAFailedCallThrows() {
        val server = MockWebServer()
        // The 200 response serves the parse check and the 503 serves the failure check;
        // MockWebServer hands them out in the order they were queued.
        server.enqueue(MockResponse().setBody("""{"daily":[{"category":"General","text":"Go"}],"monthly":[],"weekly":[],"yearly":[]}"""))
        server.enqueue(MockResponse().setResponseCode(503))
        server.start()
        // The property is set before the client is built, so that HoroscopeApiClient uses the
        // server's address.
        System.setProperty(HoroscopeApiAddress.PROPERTY, server.url("/").toString())
        try {
            // "de" becomes the Accept-Language header, while Content-Language stays "en".
            val repository = HoroscopeRepository(HoroscopeApiClient("de").api)
            assertEquals("Go", repository.getHoroscope("leo", false).daily.single().text)
            // takeRequest returns the first recorded request, which belongs to the successful
            // call.
            val request = server.takeRequest()
            assertEquals("/api/horoscopes?sign=leo", request.path)
            assertEquals("en", request.getHeader("Content-Language"))
            assertEquals("de", request.getHeader("Accept-Language"))
            // Any exception passes; the only requirement is that no result comes back after the
            // 503.
            try {
                repository.getHoroscope("leo", false)
                fail("a failed call gives no horoscope")
            } catch (expected: Exception) {
            }
        } finally {
            System.clearProperty(HoroscopeApiAddress.PROPERTY)
            server.shutdown()
        }
    }
}
