/*
 * Supplies the fixed set of review texts that RatingsPromotionFragment passes to
 * FeedbackPagerAdapter. The adapter repeats them cyclically, so their order here is the order
 * users see, and the cycle starts over after the last one. Each instance builds its own mutable
 * list when constructed.
 */
package app.paywall.ratings

class FeedbackTexts {
    /**
     * Holds five entries, so adapter positions map onto indices 0 to 4 by position modulo 5. The
     * first text ends with a newline, and each of the others is a single unbroken paragraph.
     */
    val feedbacks=arrayListOf<String>().apply {
        add("This app is so accurate as to which horoscope for my dating choices. It explained each potential mate and I have only just started dating again. It has helped me to pick between three gentleman I would consider to date farther and engage in long term with. Because of this compatibility chart I now know there are truly two choices and I can see I would be happier with my first choice according to this chart. Thankyou. And thanking the universe for those who can truly decode what is written in the stars✨\n")
        add("Give planet locations and degrees offers several interesting options not just an ordinary daily horoscope but reflective and often accurate - works well never crashes and highly recommend it. It’s actually pretty good and has many options. The planets were a bit confusing tho. But everything else was pretty good. App works great, haven’t had any issues.")
        add("It doesn't hide everything behind a paywall, which is fine by me! Too many apps have 90% of their features premium, but this app does everything I want it to")
        add("I love that this app is modernized. It speaks in terms and style of today, not old school Horoscope language. They even talk about your sexual relationship with your partner or your desires if single. Really loving it!")
        add("I have been using this app for years and when I say it hits the nail on the head every time. It’s almost never wrong I check 2-3 times a day.")
    }
}
