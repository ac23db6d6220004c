/*
 * Dagger component over AppModule that fills the @Inject members of objects it does not construct
 * itself, such as activities, fragments, dialogs, a worker, a receiver and the application. Each
 * caller passes itself to the method matching its type, and Dagger assigns that type's injected
 * fields and methods from AppModule bindings or @Inject constructors. A member with no binding
 * stops the build.
 */
package app.di2

import app.feedback.FeedbackSender
import app.horoscope.ui.section.extras.DailyForecastFragment
import app.horoscope.ui.section.extras.MonthlyForecastFragment
import app.horoscope.ui.section.extras.YearlyForecastFragment
import app.horoscope.ui.section.location.FutureForecastFragment
import app.paywall.GiveUpTrialDialog
import app.paywall.SubscribeFragment
import app.paywall.congrats.CongratsDialogFragment
import app.paywall.ratings.RatingsPromotionFragment
import app.ui.push.PushPopupDialog
import app.sale.subscribe.SaleSubscribeFragment
import com.tl.astrology.BaseApplication
import com.tl.astrology.ui.MainActivity
import com.tl.astrology.ui.intro.IntroMainFragment
import com.tl.astrology.ui.intro.birthday.IntroBirthdayFragment
import com.tl.astrology.ui.intro.birthday.time.IntroBirthdayTimeFragment
import com.tl.astrology.ui.intro.compatablesigns.IntroCompatableSignsFragment
import com.tl.astrology.ui.intro.gender.IntroGenderFragment
import com.tl.astrology.ui.intro.interests.IntroInterestsFragment
import com.tl.astrology.ui.intro.loader.IntroLoaderFragment
import com.tl.astrology.ui.intro.name.IntroNameFragment
import com.tl.astrology.ui.intro.palmask.PalmAskFragment
import com.tl.astrology.ui.intro.relationship.IntroRelationsFragment
import com.tl.astrology.ui.intro.signinfo.IntroShortInfoFragment
import com.tl.astrology.ui.intro.welcome.IntroWelcomeFragment
import com.tl.astrology.ui.main.MainFragment
import com.tl.astrology.ui.main.compatibility.matchresult.MatchResultFragment
import com.tl.astrology.ui.main.compatibility.CompatibilityFragment
import com.tl.astrology.ui.main.compatibility.CompatibilityResultActivity
import com.tl.astrology.ui.main.feedback.FeedbackFragment
import com.tl.astrology.ui.main.horoscope_section.HoroscopesFragment
import com.tl.astrology.ui.main.horoscope_section.signinfo.SignInfoFragment
import com.tl.astrology.ui.main.palm.result.PalmResultFragment
import com.tl.astrology.ui.main.palm.scanner.PalmScannerFragment
import com.tl.astrology.ui.main.question_answers.AnswersContainerFragment
import com.tl.astrology.ui.main.question_answers.answers_list.AnswersFragment
import com.tl.astrology.ui.main.question_answers.daily_article.DailyArticleActivity
import com.tl.astrology.ui.main.question_answers.daily_articles_list.DailyArticlesFragment
import com.tl.astrology.ui.main.settings.SettingsFragment
import com.tl.astrology.ui.subscribe.SubscribeActivity
import com.tl.astrology.ui.workmanager.NotifyWorker
import com.tl.astrology.ui.workmanager.PushActivity
import com.tl.astrology.utils.TLMCampaignTrackingReceiver
import dagger.Component
import javax.inject.Singleton

@Component(modules = [AppModule::class])
@Singleton
interface AppComponent {    fun injectNotifyWorker(target: NotifyWorker)

    fun injectMainActivity(target: MainActivity)
    fun injectSubscribeActivity(target: SubscribeActivity)

    fun injectIntroMainFragment(target: IntroMainFragment)
    fun injectIntroWelcomeFragment(target: IntroWelcomeFragment)
    fun injectIntroNameFragment(target: IntroNameFragment)
    fun injectIntroBirthdayFragment(target: IntroBirthdayFragment)
    fun injectIntroBirthdayTimeFragment(target: IntroBirthdayTimeFragment)
    fun injectIntroGenderFragment(target: IntroGenderFragment)
    fun injectIntroInterestsFragment(target: IntroInterestsFragment)
    fun injectIntroRelationsFragment(target: IntroRelationsFragment)
    fun injectIntroCompatableSignsFragment(target: IntroCompatableSignsFragment)
    fun injectIntroShortInfoFragment(target: IntroShortInfoFragment)
    fun injectIntroLoaderFragment(target: IntroLoaderFragment)

    /**
     * On these screens, injected fields must not be read before the call, for example from a
     * property initializer, or they are still unset.
     */
    fun injectHoroscopesFragment(target: HoroscopesFragment)
    fun injectSignInfoFragment(target: SignInfoFragment)
    fun injectPalmResultFragment(target: PalmResultFragment)

    /**
     * The answers container and the answers list inject separately, because injecting one object
     * does not reach the fragments it holds.
     */
    fun injectAnswersFragment(target: AnswersFragment)
    fun injectAnswersContainerFragment(target: AnswersContainerFragment)

    fun injectMainFragment(target: MainFragment)
    fun injectCompatibilityResultActivity(target: CompatibilityResultActivity)
    fun injectCompatibilityFragment(target: CompatibilityFragment)
    fun injectMatchResultFragment(target: MatchResultFragment)
    fun injectFeedbackFragment(target: FeedbackFragment)
    fun injectSettingsFragment(target: SettingsFragment)

    /**
     * Dagger resolves these by parameter type, not by method name, so inject and the
     * inject-prefixed names all work alike. Each parameter type may appear only once.
     */
    fun inject(target: FeedbackSender)

    /**
     * Runs on the Application itself, so any of its own setup that reads injected fields has to
     * come after this call.
     */
    fun injectBaseApplication(application: BaseApplication)

    fun injectDailyArticlesFragment(dailyArticlesFragment: DailyArticlesFragment)
    fun injectDailyArticleActivity(dailyArticleActivity: DailyArticleActivity)

    /**
     * The system instantiates the broadcast receiver, so it can take its dependencies only through
     * a call like this one.
     */
    fun injectTLMCampaignTrackingReceiver(receiver: TLMCampaignTrackingReceiver)

    fun injectPushActivity(pushActivity: PushActivity)
    fun injectPalmAskFragment(palmAskFragment: PalmAskFragment)
    fun injectPalmScannerFragment(palmScannerFragment: PalmScannerFragment)

    /**
     * Every method from here on is an overload of inject. The call site's static argument type
     * picks the overload, so an argument typed as a shared supertype matches none of them and does
     * not compile.
     */
    fun inject(zodiacSignFragment: DailyForecastFragment)
    fun inject(yearlyForecastFragment: YearlyForecastFragment)
    fun inject(monthlyForecastFragment: MonthlyForecastFragment)
    fun inject(futureForecastFragment: FutureForecastFragment)
    /**
     * Dialog fragments need their own call just as fragments do, because injecting a host does not
     * fill the dialogs it shows.
     */
    fun inject(ratingsPromotionFragment: RatingsPromotionFragment)
    fun inject(congratsDialogFragment: CongratsDialogFragment)
    fun inject(pushPopupDialog: PushPopupDialog)
    fun inject(subscribeFragment: SubscribeFragment)
    fun inject(giveUpTrialDialog: GiveUpTrialDialog)
    fun inject(fragment: SaleSubscribeFragment)
}
