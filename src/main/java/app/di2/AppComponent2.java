/*
 * Builds the app's object graph from one AppModule and hands its parts to activities, fragments,
 * dialogs, a worker, a receiver and the application through inject methods. The constructor
 * assigns every provider in dependency order. Scoped ones are wrapped in DoubleCheck, so the first
 * get() builds an instance and later calls return it, while unscoped ones build anew on each
 * get(). Twenty-five view model providers are collected into a map keyed by view model class, and
 * that map feeds one cached MultiViewModelFactory, which many inject methods write into the
 * target's viewModelFactory field. Other inject steps copy cached singletons into public fields or
 * build per-call helpers, some through the create and get helper methods.
 */
package app.di2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.remoteconfig.SignInfo;
import app.remoteconfig.ZodiacUtils;
import app.remoteconfig.ZodiacUtilsProvider;
import app.remoteconfig.RemoteConfigManager;
import app.data.UserInfoProvider;
import app.remoteconfig.RemoteConfigProvider;
import app.analytics.factory.AnalyticsHelper;
import app.analytics.factory.AnalyticsProvider;
import app.analytics.factory.FacebookEventsHelper;
import app.analytics.factory.FacebookEventsHelperProvider;
import app.analytics.factory.AnalyticsComponent;
import app.analytics.factory.AnalyticsComponentProvider;
import app.ui.AnalyticsTracker;
import app.ui.ContextHolder;
import app.ui.PermissionPrefs;

import app.ui.appsflyer.AppsFlyerManager;
import app.di.api.FutureTransitApi;
import app.billing.BillingRepository;
import app.data.TokenStore;
import app.data.prefs.factory.GenderPrefsProvider;
import app.sale.subscribe.SaleSubscribeViewModelFactory;
import app.viewmodel.ViewModelFactoryProvider;
import app.data.prefs.factory.NameActionProvider;
import app.data.prefs.factory.NamePrefsProvider;
import app.data.repository.factory.StatsRepositoryProvider;
import app.data.repository.factory.ZodiacSignLookupProvider;
import app.data.repository.factory.ZodiacDataSourceProvider;
import app.data.repository.factory.ItemRepositoryProvider;
import app.data.repository.factory.ZodiacSignLookup;
import app.data.birth.factory.BirthSignProvider;
import app.data.birth.factory.BirthDateProvider;
import app.data.settings.factory.SettingsProvider;
import app.di.client.HoroscopeApi;
import app.di.client.HoroscopeApiClient;
import app.di.client.HoroscopeRepository;
import app.di.client.StaticContentRepository;
import app.feedback.FeedbackSender;
import app.di.api.FutureTransitClient;
import app.intro.IntroViewModelFactory;
import app.di.api.HouseContentRepository;
import app.di.api.HouseModelCatalog;
import app.intro.OnboardingViewModel;
import app.feature.datehint.DateHintViewModel;
import app.feature.datehint.DateHintViewModelFactory;
import app.feature.home.HomeViewModelFactory;
import app.feature.zodiac.SignReportViewModel;
import app.feature.zodiac.SignReportViewModelFactory;
import app.main.HomeViewModel;
import app.main.MainViewModelFactory;
import app.main.factory.RewardedUnlockViewModel;
import app.main.factory.RewardedUnlockViewModelFactory;
import app.compat.rate.GeneralViewModel;
import app.compat.rate.GeneralViewModelProvider;
import app.compat.chain.SignItem;
import app.compat.chain.CompatibilityInputViewModelProvider;
import app.compat.chain.CompatibilityInputViewModel;
import app.compat.network.FeedbackViewModel;
import app.compat.network.FeedbackViewModelProvider;
import app.compat.network.FeedbackSenderProvider;
import app.compat.ui.CompatibilityViewModelProvider;
import app.compat.ui.CompatibilityViewModel;
import app.ui.settings.actions.SettingsViewModelFactory;
import app.ui.settings.actions.UserProfileViewModel;
import app.horoscope.signinfo.model.SignInfoViewModelFactory;
import app.horoscope.signinfo.model.ZodiacInfoViewModel;
import app.horoscope.ui.main.section.CalendarDayRater;
import app.horoscope.ui.section.location.FutureViewModelFactory;
import app.horoscope.ui.section.location.FutureViewModel;
import app.horoscope.ui.section.location.HouseListAdapter;
import app.horoscope.ui.section.location.FutureForecastFragment;
import app.horoscope.ui.section.extras.DailyForecastFragment;
import app.horoscope.ui.section.extras.MonthlyForecastFragment;
import app.horoscope.ui.section.extras.YearlyForecastFragment;
import app.palm.scanner.PalmScannerViewModel;
import app.palm.scanner.PalmScannerViewModelFactory;
import app.palm.result.PalmResultViewModel;
import app.palm.result.PalmResultViewModelFactory;
import app.sale.subscribe.SaleSubscribeViewModel;
import app.sale.subscribe.SaleSubscribeHelper;
import app.sale.subscribe.SaleSubscribeHelperFactory;
import app.di.intro.ResultViewModel;
import app.sale.subscribe.SaleSubscribeFragment;
import app.ui.qna.article.clicks.AnswersListViewModel;
import app.ui.qna.article.clicks.AnswersListViewModelFactory;
import app.ui.dailyarticles.DailyArticlesListViewModel;
import app.ui.dailyarticles.DailyArticlesListViewModelFactory;
import app.ui.qna.article.daily.DailyArticleViewModel;
import app.ui.qna.article.daily.DailyArticleViewModelFactory;
import answers.AnswersContainerViewModel;
import answers.AnswersViewModelFactory;
import app.daily.articles.ArticleRepository;
import app.providers.DefaultViewModel;
import app.providers.ProviderFactory;
import app.di.home.ProfileViewModel;
import app.di.settings.SettingsViewModel;
import app.paywall.PaywallViewModel;
import app.paywall.PaywallViewModelFactory;
import app.module.AnalyticsContext;
import app.paywall.ratings.FeedbackTexts;
import app.paywall.ratings.RatingsPromotionFragment;
import app.paywall.congrats.CongratsDialogFragment;
import app.paywall.GiveUpTrialDialog;
import app.paywall.SubscribeFragment;
import app.ui.push.PushPopupDialog;
import app.viewmodel.MultiViewModelFactory;
import com.google.android.play.core.review.ReviewManager;
import app.data.UserRepository;
import analytics.core.Analytics;

import com.google.gson.Gson;
import com.tl.astrology.BaseApplication;
import com.tl.astrology.ui.MainActivity;
import com.tl.astrology.ui.intro.IntroMainFragment;
import com.tl.astrology.ui.intro.birthday.IntroBirthdayFragment;
import com.tl.astrology.ui.intro.birthday.time.IntroBirthdayTimeFragment;
import com.tl.astrology.ui.intro.compatablesigns.IntroCompatableSignsFragment;
import com.tl.astrology.ui.intro.gender.IntroGenderFragment;
import com.tl.astrology.ui.intro.interests.IntroInterestsFragment;
import com.tl.astrology.ui.intro.loader.IntroLoaderFragment;
import com.tl.astrology.ui.intro.name.IntroNameFragment;
import com.tl.astrology.ui.intro.palmask.PalmAskFragment;
import com.tl.astrology.ui.intro.relationship.IntroRelationsFragment;
import com.tl.astrology.ui.intro.signinfo.IntroShortInfoFragment;
import com.tl.astrology.ui.intro.welcome.IntroWelcomeFragment;
import com.tl.astrology.ui.main.MainFragment;
import com.tl.astrology.ui.main.compatibility.matchresult.MatchResultFragment;
import com.tl.astrology.ui.main.compatibility.CompatibilityFragment;
import com.tl.astrology.ui.main.compatibility.CompatibilityResultActivity;
import com.tl.astrology.ui.main.feedback.FeedbackFragment;
import com.tl.astrology.ui.main.horoscope_section.HoroscopesFragment;
import com.tl.astrology.ui.main.horoscope_section.signinfo.SignInfoFragment;
import com.tl.astrology.ui.main.palm.result.PalmResultFragment;
import com.tl.astrology.ui.main.palm.scanner.PalmScannerFragment;
import com.tl.astrology.ui.main.question_answers.AnswersContainerFragment;
import com.tl.astrology.ui.main.question_answers.answers_list.AnswersFragment;
import com.tl.astrology.ui.main.question_answers.daily_article.DailyArticleActivity;
import com.tl.astrology.ui.main.question_answers.daily_articles_list.DailyArticlesFragment;
import com.tl.astrology.ui.main.settings.SettingsFragment;
import com.tl.astrology.ui.subscribe.SubscribeActivity;
import com.tl.astrology.ui.workmanager.NotifyWorker;
import com.tl.astrology.ui.workmanager.PushActivity;
import com.tl.astrology.utils.TLMCampaignTrackingReceiver;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements AppComponent by keeping every provider in a public field. The constructor assigns
 * them all, and the inject and helper methods then read them; none are reassigned after
 * construction.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * Fields typed Provider and wrapped in DoubleCheck hold one lazily created instance for the
     * life of this component. The plain *Factory fields are not wrapped, so nothing here caches
     * what they return.
     *
     * The field names are those of the generated graph; the types say what each holds (e.g.
     * userRepository holds ZodiacUtils, settingsStore the UserRepository, preferences the
     * AnalyticsHelper, localStore the BillingRepository, dispatcher analytics.core.Analytics).
     */
    public Provider<Application> application;
    /**
     * Module-supplied Context. Lambda providers that need a Context read it from here when they
     * build, so the objects they create hold this Context, not a screen's own.
     */
    public Provider<Context> context;
    /**
     * Cached sign list from ProvideSignsFactory. It feeds ZodiacUtilsProvider,
     * ZodiacSignLookupProvider, getCompatibilityResultViewModel and NotifyWorker, and every get()
     * returns the same list object.
     */
    public Provider<List<SignInfo>> messages;
    public Provider<ZodiacUtils> userRepository;
    public Provider<UserRepository> settingsStore;
    public Provider<FacebookEventsHelper> apiClient;
    public Provider<AnalyticsHelper> preferences;
    public Provider<AnalyticsTracker> analytics;
    public Provider<Analytics> dispatcher;
    public Provider<BillingRepository> localStore;
    public Provider<AnalyticsComponent> sessionStore;
    public GenderPrefsProvider adapterFactory;
    public NameActionProvider resultMapper;
    public NamePrefsProvider responseParser;
    /**
     * Boxed flag made by DateOrderFactory from the module and Context. Any reader that unboxes it,
     * as injectSettingsFragment does, would get a NullPointerException if the factory produced
     * null.
     */
    public Provider<Boolean> isDebug;
    /**
     * Of the consumers shown, only IntroViewModelFactory receives this provider.
     */
    public Provider<RemoteConfigManager> viewModelProvider;
    public IntroViewModelFactory horoscopeProvider;
    public DateHintViewModelFactory billingHelper;
    public MainViewModelFactory authProvider;
    /**
     * String from ProvideLocaleFactory. Its one shown use is the HoroscopeApiClient constructor
     * argument, so it is read when notificationStore first builds.
     */
    public Provider<String> appName;
    public Provider<HoroscopeApiClient> notificationStore;
    public Provider<HoroscopeApi> answerRepository;
    public Provider<HoroscopeRepository> questionRepository;
    public Provider<StaticContentRepository> cacheStore;
    public StatsRepositoryProvider dataSource;
    public Provider<ContextHolder> networkConfig;
    public GeneralViewModelProvider palmService;
    /**
     * Cached compatibility sign items from the module. Only CompatibilityInputViewModelProvider
     * receives them.
     */
    public Provider<List<SignItem.BoxedIconItem>> signList;
    public ZodiacSignLookupProvider signProvider;
    public CompatibilityInputViewModelProvider signRepository;
    public SettingsViewModelFactory dailyProvider;
    public ZodiacDataSourceProvider compatibilityStore;
    public ItemRepositoryProvider matchStore;
    public BirthSignProvider resultRepository;
    public SignInfoViewModelFactory resultService;
    public BirthDateProvider cacheProvider;
    public SettingsProvider cacheHelper;
    public Provider<AppsFlyerManager> roomDb;
    public PaywallViewModelFactory feedService;
    public PalmScannerViewModelFactory feedProvider;
    public PalmResultViewModelFactory feedStore;
    public RewardedUnlockViewModelFactory articleStore;
    public SignReportViewModelFactory articleRepo;
    public SaleSubscribeHelperFactory questionStore;
    public SaleSubscribeViewModelFactory paymentStore;
    /**
     * Method reference to createUserInfoProvider with no DoubleCheck, so every get() made through
     * FeedbackSenderProvider yields a new UserInfoProvider.
     */
    public Provider<UserInfoProvider> subscriptionStore;
    public FeedbackSenderProvider subscriptionRepo;
    public FeedbackViewModelProvider tracker;
    /**
     * Lambda without DoubleCheck, so every get() builds a new ArticleRepository over the component
     * Context.
     */
    public Provider<ArticleRepository> wrapperProvider;
    public AnswersListViewModelFactory wrapperStore;
    public DailyArticlesListViewModelFactory wrapperService;
    public DailyArticleViewModelFactory wrapperRepo;
    public AnswersViewModelFactory networkStore;
    public CompatibilityViewModelProvider configStore;
    /**
     * Unscoped as well. Each get() creates a HouseContentRepository for FutureViewModelFactory.
     */
    public Provider<HouseContentRepository> messages2;
    public Provider<TokenStore> repository;
    public Provider<FutureTransitClient> configService;
    public FutureViewModelFactory viewModelFactory;
    /**
     * Maps each view model class to the provider that builds it. The map holds providers, so
     * reading it creates no view model until one of its providers is asked.
     */
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels;
    /**
     * Cached MultiViewModelFactory built over the viewModels map.
     */
    public Provider<MultiViewModelFactory> viewModelMap;
    /**
     * Cached ReviewManager from the module's review factory, built from the component Context on
     * first get().
     */
    public Provider<ReviewManager> imageLoader;
    /**
     * Cached PermissionPrefs built from the component Context on first get().
     */
    public Provider<PermissionPrefs> cameraProvider;

    /**
     * The order of assignments is a dependency order. Each factory captures the provider fields it
     * is given at construction, and a field not yet assigned is still null. For example,
     * preferences needs application, settingsStore and apiClient, so those three must be assigned
     * first. Moving the preferences line above settingsStore would hand AnalyticsProvider a null
     * provider.
     */
    public AppComponent2(Builder builder) {
        // Application and Context come straight from the module. They head the order because many
        // later providers are handed one of them.
        this.application = DoubleCheck.provider(new ProvideApplicationFactory(builder.appModule));
        this.context = DoubleCheck.provider(new ProvideContextFactory(builder.appModule));
        // Receives the context provider object itself, so context has to be assigned first or the
        // factory would hold null.
        this.messages = DoubleCheck.provider(new ProvideSignsFactory(builder.appModule, this.context));
        this.userRepository = DoubleCheck.provider(new ZodiacUtilsProvider(this.messages));
        // Unlike the factory constructors, this lambda reads this.context and this.userRepository
        // only when it first runs, not when it is created. Its position matters only if something
        // calls settingsStore.get() before the constructor finishes. The null-field rule applies
        // to providers passed as arguments to factory constructors.
        this.settingsStore = DoubleCheck.provider(() -> new UserRepository(this.context.get(), this.userRepository.get()));
        this.apiClient = DoubleCheck.provider(new FacebookEventsHelperProvider(this.context));
        this.preferences = DoubleCheck.provider(new AnalyticsProvider(this.application, this.settingsStore, this.apiClient));
        this.analytics = DoubleCheck.provider(() -> new AnalyticsTracker(this.preferences.get()));
        // ProvideAnalyticsFactory is handed the analytics provider, so AnalyticsTracker's provider
        // must exist before this line. That provider in turn reads preferences lazily.
        this.dispatcher = DoubleCheck.provider(new ProvideAnalyticsFactory(builder.appModule, this.context, this.analytics));
        // Java evaluates the four arguments left to right. A first call therefore builds or
        // fetches Context, AnalyticsHelper, Analytics and UserRepository in that order, and only
        // then is the BillingRepository created and stored. Later calls return the stored instance
        // without touching the others.
        this.localStore = DoubleCheck.provider(() -> new BillingRepository(this.context.get(), this.preferences.get(), this.dispatcher.get(), this.settingsStore.get()));
        this.sessionStore = DoubleCheck.provider(new AnalyticsComponentProvider(this.context));
        // These three factories are unscoped and are only consumed through horoscopeProvider. Each
        // OnboardingViewModel built there gets whatever they return on that call.
        this.adapterFactory = new GenderPrefsProvider(this.settingsStore);
        this.resultMapper = new NameActionProvider(this.settingsStore);
        this.responseParser = new NamePrefsProvider(this.settingsStore);
        // Consumed by IntroViewModelFactory, DateHintViewModelFactory and
        // CompatibilityInputViewModelProvider, so it must be assigned before all three.
        this.isDebug = DoubleCheck.provider(new DateOrderFactory(builder.appModule, this.context));
        // The INSTANCE factory is one shared object. Wrapping it in DoubleCheck still gives a
        // single RemoteConfigManager per component.
        this.viewModelProvider = DoubleCheck.provider(RemoteConfigProvider.INSTANCE);
        // Takes eleven providers, and every one must already be assigned: the three unscoped name
        // and gender factories plus scoped ones such as localStore, dispatcher, isDebug and
        // viewModelProvider. This factory is registered below for OnboardingViewModel.
        this.horoscopeProvider = new IntroViewModelFactory(this.context, this.adapterFactory, this.resultMapper, this.responseParser, this.settingsStore, this.isDebug, this.localStore, this.dispatcher, this.userRepository, this.viewModelProvider, this.preferences);
        this.billingHelper = new DateHintViewModelFactory(this.isDebug);
        // Registered for app.main.HomeViewModel. The other HomeViewModel key uses
        // HomeViewModelFactory.INSTANCE instead.
        this.authProvider = new MainViewModelFactory(this.settingsStore, this.localStore, this.userRepository);
        this.appName = DoubleCheck.provider(new ProvideLocaleFactory(builder.appModule, this.context));
        this.notificationStore = DoubleCheck.provider(() -> new HoroscopeApiClient(this.appName.get()));
        // Second link of a scoped chain. appName feeds HoroscopeApiClient, whose provider goes
        // with the module to ProvideHoroscopeApiFactory to yield HoroscopeApi, and the next lambda
        // wraps that in HoroscopeRepository. There is one of each per component.
        this.answerRepository = DoubleCheck.provider(new ProvideHoroscopeApiFactory(builder.appModule, this.notificationStore));
        this.questionRepository = DoubleCheck.provider(() -> new HoroscopeRepository(this.answerRepository.get()));
        this.cacheStore = DoubleCheck.provider(() -> new StaticContentRepository(this.context.get()));
        // Unscoped, so each view model that palmService builds can get its own stats repository
        // over the same scoped HoroscopeApi, ZodiacUtils, StaticContentRepository and
        // UserRepository.
        this.dataSource = new StatsRepositoryProvider(this.answerRepository, this.userRepository, this.cacheStore, this.settingsStore);
        this.networkConfig = DoubleCheck.provider(() -> new ContextHolder(this.context.get()));
        this.palmService = new GeneralViewModelProvider(this.settingsStore, this.dataSource, this.questionRepository, this.userRepository, this.preferences, this.networkConfig);
        this.signList = DoubleCheck.provider(new ProvideCompatibilitySignsFactory(builder.appModule, this.context));
        // signProvider is unscoped and is passed to both signRepository and configStore. The two
        // view models therefore do not share a cached ZodiacSignLookup through this field.
        this.signProvider = new ZodiacSignLookupProvider(this.cacheStore, this.messages);
        this.signRepository = new CompatibilityInputViewModelProvider(this.signList, this.userRepository, this.signProvider, this.settingsStore, this.preferences, this.networkConfig, this.isDebug);
        this.dailyProvider = new SettingsViewModelFactory(this.settingsStore, this.localStore);
        // This and the next two providers must precede resultService, which takes all three.
        // matchStore and resultRepository are also reused by articleRepo, and resultRepository by
        // feedService.
        this.compatibilityStore = new ZodiacDataSourceProvider(this.cacheStore, this.userRepository);
        this.matchStore = new ItemRepositoryProvider(this.answerRepository, this.userRepository, this.cacheStore);
        this.resultRepository = new BirthSignProvider(this.settingsStore, this.userRepository);
        this.resultService = new SignInfoViewModelFactory(this.userRepository, this.compatibilityStore, this.matchStore, this.resultRepository, this.networkConfig);
        this.cacheProvider = new BirthDateProvider(this.settingsStore);
        this.cacheHelper = new SettingsProvider(this.settingsStore);
        // roomDb is unscoped: each view model factory it is passed to (paywall, rewarded unlock and
        // sale) gets a new AppsFlyerManager from createAppsFlyerManager.
        this.roomDb = this::createAppsFlyerManager;
        // Ten providers, including the unscoped roomDb and the scoped sessionStore. Registered for
        // PaywallViewModel.
        this.feedService = new PaywallViewModelFactory(this.resultRepository, this.cacheProvider, this.userRepository, this.localStore, this.preferences, this.cacheHelper, this.sessionStore, this.roomDb, this.apiClient, this.settingsStore);
        this.feedProvider = new PalmScannerViewModelFactory(this.preferences, this.settingsStore);
        this.feedStore = new PalmResultViewModelFactory(this.settingsStore, this.cacheStore);
        this.articleStore = new RewardedUnlockViewModelFactory(this.localStore, this.preferences, this.apiClient, this.roomDb);
        this.articleRepo = new SignReportViewModelFactory(this.resultRepository, this.matchStore, this.userRepository);
        // Unscoped factory of SaleSubscribeHelper over the UserRepository. It has to exist before
        // paymentStore, which receives it.
        this.questionStore = new SaleSubscribeHelperFactory(this.settingsStore);
        // Also receives roomDb, so each SaleSubscribeViewModel it builds can get its own
        // AppsFlyerManager.
        this.paymentStore = new SaleSubscribeViewModelFactory(this.preferences, this.apiClient, this.questionStore, this.roomDb, this.context);
        this.subscriptionStore = this::createUserInfoProvider;
        // This is the chain UserInfoProvider, then the message sender, then FeedbackViewModel. The
        // same chain is built by hand for app.feedback.FeedbackSender through createUserInfoProvider.
        this.subscriptionRepo = new FeedbackSenderProvider(this.subscriptionStore);
        this.tracker = new FeedbackViewModelProvider(this.preferences, this.subscriptionRepo);
        this.wrapperProvider = () -> new ArticleRepository(this.context.get());
        // This and the next two factories share the unscoped wrapperProvider, so each gets a new
        // ArticleRepository on every get(), not a shared one.
        this.wrapperStore = new AnswersListViewModelFactory(this.wrapperProvider, this.localStore);
        this.wrapperService = new DailyArticlesListViewModelFactory(this.wrapperProvider);
        this.wrapperRepo = new DailyArticleViewModelFactory(this.wrapperProvider, this.preferences);
        this.networkStore = new AnswersViewModelFactory(this.settingsStore, this.userRepository);
        this.configStore = new CompatibilityViewModelProvider(this.userRepository, this.signProvider);
        // No DoubleCheck, so each FutureTransitClient pairing in FutureViewModelFactory comes with
        // a fresh HouseContentRepository.
        this.messages2 = () -> new HouseContentRepository(this.context.get());
        // repository is scoped and configService is not, so every FutureTransitClient built for
        // FutureViewModel shares one TokenStore.
        this.repository = DoubleCheck.provider(() -> new TokenStore(this.context.get()));
        this.configService = () -> new FutureTransitClient(this.repository.get());
        // Needs messages2, settingsStore and configService assigned first. Registered for
        // FutureViewModel.
        this.viewModelFactory = new FutureViewModelFactory(this.messages2, this.settingsStore, this.configService);
        // The expected size, 25, matches the 25 put calls that follow. Adding a view model means
        // adding a put, and the size should grow with it.
        MapProviderFactory.Builder viewModelsBuilder = MapProviderFactory.builder(25);
        viewModelsBuilder.put(OnboardingViewModel.class, this.horoscopeProvider);
        // Written fully qualified because the imported HomeViewModel is app.main.HomeViewModel.
        // They are two classes and so two separate keys.
        viewModelsBuilder.put(app.feature.home.HomeViewModel.class, HomeViewModelFactory.INSTANCE);
        viewModelsBuilder.put(DateHintViewModel.class, this.billingHelper);
        // A single shared provider instance, like HomeViewModelFactory.INSTANCE.
        viewModelsBuilder.put(DefaultViewModel.class, ProviderFactory.INSTANCE);
        // Constructor references serve as providers. Each get() calls the no-argument constructor,
        // so ProfileViewModel, ResultViewModel and SettingsViewModel take nothing from this
        // component.
        viewModelsBuilder.put(ProfileViewModel.class, ProfileViewModel::new);
        viewModelsBuilder.put(HomeViewModel.class, this.authProvider);
        viewModelsBuilder.put(GeneralViewModel.class, this.palmService);
        viewModelsBuilder.put(ResultViewModel.class, ResultViewModel::new);
        viewModelsBuilder.put(CompatibilityInputViewModel.class, this.signRepository);
        viewModelsBuilder.put(UserProfileViewModel.class, this.dailyProvider);
        viewModelsBuilder.put(ZodiacInfoViewModel.class, this.resultService);
        viewModelsBuilder.put(PaywallViewModel.class, this.feedService);
        viewModelsBuilder.put(PalmScannerViewModel.class, this.feedProvider);
        viewModelsBuilder.put(PalmResultViewModel.class, this.feedStore);
        viewModelsBuilder.put(RewardedUnlockViewModel.class, this.articleStore);
        viewModelsBuilder.put(SignReportViewModel.class, this.articleRepo);
        viewModelsBuilder.put(SettingsViewModel.class, SettingsViewModel::new);
        viewModelsBuilder.put(SaleSubscribeViewModel.class, this.paymentStore);
        viewModelsBuilder.put(FeedbackViewModel.class, this.tracker);
        viewModelsBuilder.put(AnswersListViewModel.class, this.wrapperStore);
        viewModelsBuilder.put(DailyArticlesListViewModel.class, this.wrapperService);
        viewModelsBuilder.put(DailyArticleViewModel.class, this.wrapperRepo);
        viewModelsBuilder.put(AnswersContainerViewModel.class, this.networkStore);
        viewModelsBuilder.put(CompatibilityViewModel.class, this.configStore);
        viewModelsBuilder.put(FutureViewModel.class, this.viewModelFactory);
        // The built factory's get() returns the map of providers. The MultiViewModelFactory below
        // is built over the factory rather than a copied map.
        MapProviderFactory viewModelMapFactory = viewModelsBuilder.build();
        this.viewModels = viewModelMapFactory;
        // Wrapped in DoubleCheck, so every viewModelFactory field assigned by the inject methods
        // is the same MultiViewModelFactory instance for the life of this component.
        this.viewModelMap = DoubleCheck.provider(new ViewModelFactoryProvider(viewModelMapFactory));
        this.imageLoader = DoubleCheck.provider(new ProvideReviewManagerFactory(builder.appModule, this.context));
        this.cameraProvider = DoubleCheck.provider(() -> new PermissionPrefs(this.context.get()));
    }

    @Override
    public void injectIntroNameFragment(IntroNameFragment fragment) {
        // Both values are cached, so every IntroNameFragment receives the same factory and the
        // same AnalyticsHelper.
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.amplitudeHelper = this.preferences.get();
    }

    @Override
    public void injectCompatibilityFragment(CompatibilityFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        getCompatibilityResultViewModel();
        fragment.amplitudeHelper = this.preferences.get();
        // Field names differ between the fragment and this component. compatibilityRepo receives
        // the BillingRepository, zodiacUtils the ZodiacUtils held in userRepository, and userRepo
        // the UserRepository held in settingsStore.
        fragment.compatibilityRepo = this.localStore.get();
        fragment.zodiacUtils = this.userRepository.get();
        fragment.userRepo = this.settingsStore.get();
    }

    @Override
    public void injectMatchResultFragment(MatchResultFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.zodiacUtils = this.userRepository.get();
        fragment.amplitudeHelper = this.preferences.get();
    }

    @Override
    public void injectNotifyWorker(NotifyWorker worker) {
        // The names cross over here too. worker.userRepository receives the UserRepository from
        // settingsStore, and the next assignment gives worker.zodiacUtils the ZodiacUtils from
        // this component's userRepository field.
        worker.userRepository = this.settingsStore.get();
        this.localStore.get();
        worker.zodiacUtils = this.userRepository.get();
        // Hands the worker the same cached list object that ZodiacUtilsProvider and the sign
        // lookups were given.
        worker.setNotifications(this.messages.get());
        this.preferences.get();
    }

    @Override
    public void injectTLMCampaignTrackingReceiver(TLMCampaignTrackingReceiver receiver) {
        receiver.amplitudeHelper = this.preferences.get();
    }

    @Override
    public void injectHoroscopesFragment(HoroscopesFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        this.userRepository.get();
        fragment.amplitudeHelper = this.preferences.get();
        // The same BillingRepository instance goes to every screen that receives one, because
        // localStore is scoped.
        fragment.billingRepository = this.localStore.get();
        this.sessionStore.get();
        this.settingsStore.get();
    }

    @Override
    public void inject(DailyForecastFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        // Gets the cached BillingRepository; the rater below is the only per-injection object.
        fragment.billingRepository = this.localStore.get();
        // A new CalendarDayRater is made on every injection, built from the component's Context
        // rather than the fragment's own.
        fragment.haircutCalendarHelper = new CalendarDayRater(this.context.get());
    }

    @Override
    public void injectSignInfoFragment(SignInfoFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        this.preferences.get();
    }

    @Override
    public void injectIntroGenderFragment(IntroGenderFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.amplitudeHelper = this.preferences.get();
    }

    @Override
    public void injectIntroWelcomeFragment(IntroWelcomeFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.amplitudeHelper = this.preferences.get();
    }

    @Override
    public void inject(MonthlyForecastFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        // As for DailyForecastFragment, this fragment gets a fresh CalendarDayRater built from the
        // component's Context.
        fragment.haircutCalendarHelper = new CalendarDayRater(this.context.get());
    }

    @Override
    public void injectBaseApplication(BaseApplication application) {
        application.preferences = this.preferences.get();
        // Calls the helper directly, so the application's AppsFlyerManager is a separate instance
        // from those that the paywall, rewarded unlock and sale factories obtain through roomDb.
        application.appsFlyerManager = createAppsFlyerManager();
        // The cached Analytics from ProvideAnalyticsFactory, the same instance BillingRepository
        // was built with.
        application.dispatcher = this.dispatcher.get();
        application.settingsStore = this.settingsStore.get();
        this.localStore.get();
    }

    @Override
    public void inject(CongratsDialogFragment dialog) {
        dialog.amplitudeHelper = this.preferences.get();
    }

    @Override
    public void injectCompatibilityResultActivity(CompatibilityResultActivity activity) {
        activity.amplitudeHelper = this.preferences.get();
        // Same cached MultiViewModelFactory as every other screen.
        activity.viewModelFactory = this.viewModelMap.get();
        // This instance is built directly, not through viewModelFactory. It is therefore a
        // separate CompatibilityViewModel from one the activity might obtain through the
        // factory.
        activity.viewModel = getCompatibilityResultViewModel();
    }

    @Override
    public void injectSubscribeActivity(SubscribeActivity activity) {
        this.viewModelMap.get();
        this.localStore.get();
    }

    @Override
    public void injectDailyArticleActivity(DailyArticleActivity activity) {
        activity.viewModelFactory = this.viewModelMap.get();
    }

    /**
     * Not cached. Each call builds a new AppsFlyerManager around the scoped Context and
     * BillingRepository, so callers never share one through this method.
     */
    public final AppsFlyerManager createAppsFlyerManager() {
        // Context is fetched before localStore, so a first call may also build BillingRepository
        // and the analytics and user objects it pulls in before the manager exists.
        return new AppsFlyerManager(this.context.get(), this.localStore.get());
    }

    /**
     * Not cached. Each call builds a new view model with its own ZodiacSignLookup, while the
     * ZodiacUtils, StaticContentRepository and sign list passed in are the scoped instances.
     */
    public final CompatibilityViewModel getCompatibilityResultViewModel() {
        // Builds the lookup by hand instead of through signProvider, using the same two scoped
        // inputs: StaticContentRepository and the sign list.
        return new CompatibilityViewModel(this.userRepository.get(), new ZodiacSignLookup(this.cacheStore.get(), this.messages.get()));
    }

    /**
     * Not cached. Each call builds a new UserInfoProvider over the scoped BillingRepository,
     * UserRepository and ZodiacUtils. It is used by inject(FeedbackSender) and
     * injectSettingsFragment.
     */
    public final UserInfoProvider createUserInfoProvider() {
        // Arguments run left to right: BillingRepository, then UserRepository, then ZodiacUtils.
        // Each comes from its scoped provider, so repeated calls differ only in the outer
        // UserInfoProvider.
        return new UserInfoProvider(this.localStore.get(), this.settingsStore.get(), this.userRepository.get());
    }

    @Override
    public void injectIntroBirthdayFragment(IntroBirthdayFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.amplitudeHelper = this.preferences.get();
    }

    @Override
    public void injectIntroLoaderFragment(IntroLoaderFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.amplitudeHelper = this.preferences.get();
    }

    @Override
    public void injectIntroMainFragment(IntroMainFragment fragment) {
        // Receives only the factory; unlike most intro screens, no AnalyticsHelper.
        fragment.viewModelFactory = this.viewModelMap.get();
    }

    @Override
    public void injectFeedbackFragment(FeedbackFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
    }

    @Override
    public void inject(FeedbackSender feedbackSender) {
        feedbackSender.amplitudeHelper = this.preferences.get();
        // Fails with an exception if the scoped Context is null, before the sender below is built.
        Intrinsics.checkNotNullParameter(this.context.get(), "context");
        // FeedbackSender gets its own message sender over a fresh UserInfoProvider, not the one
        // FeedbackViewModel uses through subscriptionRepo.
        feedbackSender.telegramFeedbackSender = new app.compat.network.FeedbackSender(createUserInfoProvider());
    }

    @Override
    public void inject(GiveUpTrialDialog dialog) {
        dialog.amplitudeHelper = this.preferences.get();
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
        activity.amplitudeHelper = this.preferences.get();
        // The activity gets the cached AnalyticsHelper and BillingRepository that fragments also
        // receive.
        activity.billingRepo = this.localStore.get();
        this.sessionStore.get();
        this.viewModelMap.get();
    }

    @Override
    public void injectPalmResultFragment(PalmResultFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.amplitudeHelper = this.preferences.get();
    }

    @Override
    public void injectMainFragment(MainFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.amplitudeHelper = this.preferences.get();
        this.localStore.get();
        // Receives the UserRepository held in settingsStore, despite the field name.
        fragment.userRepository = this.settingsStore.get();
        // The check forces the scoped TokenStore into existence. That TokenStore is the same one
        // every FutureTransitClient from configService uses, and a null result would throw.
        Intrinsics.checkNotNullParameter(this.repository.get(), "repo");
        // Builds the transit API client; the created instance is not kept.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit requires the base URL to end with a slash and throws IllegalArgumentException
        // otherwise. Relative paths in FutureTransitApi resolve against it.
        retrofitBuilder.baseUrl("https://data.example/api/");
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Plain OkHttp defaults; nothing is added to the builder before build().
        OkHttpClient client = clientBuilder.build();
        // The long string is only the message used if the check fails. Nothing in it runs or
        // configures the client.
        Intrinsics.checkNotNullExpressionValue(client,
                "Builder().apply {\n            hostnameVerifier { hostname, session ->\n                session.isValid &&\n                        hostname == \"login.example\" || hostname == \"data.example\"\n            }\n            if (BuildConfig.DEBUG) {\n                val logger = HttpLoggingInterceptor().apply {\n                    level = HttpLoggingInterceptor.Level.BODY\n                }\n                addInterceptor(logger)\n                addInterceptor(buildAuthInterceptor())\n            }\n        }.build()");
        retrofitBuilder.client(client);
        Gson gson = new Gson();
        // Lets Retrofit turn JSON bodies into and from the types FutureTransitApi declares, using
        // a default Gson.
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        // Retrofit returns a proxy implementing the interface and throws IllegalArgumentException
        // if FutureTransitApi is not an interface.
        Object api = retrofitBuilder.build().create(FutureTransitApi.class);
        Intrinsics.checkNotNullExpressionValue(api,
                "Builder()\n        .baseUrl(BASE_URL)\n        .client(buildOkHttp())\n        .addConverterFactory(GsonConverterFactory.create())\n        .build()\n        .create(FutureTransitApi::class.java)");
        FutureTransitApi transitApi = (FutureTransitApi) api;
    }

    @Override
    public void injectIntroBirthdayTimeFragment(IntroBirthdayTimeFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.amplitudeHelper = this.preferences.get();
    }

    @Override
    public void injectDailyArticlesFragment(DailyArticlesFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.amplitudeHelper = this.preferences.get();
        // The cached BillingRepository, the same instance the other article screens share.
        fragment.billingRepository = this.localStore.get();
    }

    @Override
    public void inject(RatingsPromotionFragment fragment) {
        // The factory is cached; only FeedbackTexts is created per injection.
        fragment.viewModelFactory = this.viewModelMap.get();
        // New FeedbackTexts per injection, so two RatingsPromotionFragment instances never share
        // them.
        fragment.feedbacksHelper = new FeedbackTexts();
        fragment.amplitudeHelper = this.preferences.get();
    }

    @Override
    public void inject(PushPopupDialog fragment) {
        fragment.amplitudeHelper = this.preferences.get();
    }

    @Override
    public void injectIntroCompatableSignsFragment(IntroCompatableSignsFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.amplitudeHelper = this.preferences.get();
        // A new ZodiacDependencies on each injection, built over the scoped UserRepository,
        // ZodiacUtils and StaticContentRepository in that order.
        fragment.getBestCompatable = new app.data.repository.factory.ZodiacDependencies(this.settingsStore.get(), this.userRepository.get(), this.cacheStore.get());
    }

    @Override
    public void injectIntroInterestsFragment(IntroInterestsFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.amplitudeHelper = this.preferences.get();
    }

    @Override
    public void injectIntroShortInfoFragment(IntroShortInfoFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.amplitudeHelper = this.preferences.get();
    }

    @Override
    public void inject(SubscribeFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        // Cached BillingRepository, shared with every other billing consumer.
        fragment.billingRepo = this.localStore.get();
        this.preferences.get();
        // A new SaleSubscribeHelper per injection, separate from the helpers questionStore
        // supplies to SaleSubscribeViewModel.
        fragment.settings = new SaleSubscribeHelper(this.settingsStore.get());
        this.settingsStore.get();
    }

    @Override
    public void inject(SaleSubscribeFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.userRepository = this.settingsStore.get();
        fragment.billingRepo = this.localStore.get();
        fragment.amplitudeHelper = this.preferences.get();
        // Cached FacebookEventsHelper, the same instance the paywall, rewarded unlock and sale
        // factories are given through apiClient.
        fragment.facebookEventsHelper = this.apiClient.get();
        // A separate AppsFlyerManager from the one SaleSubscribeViewModel gets, since roomDb
        // builds a new one on each get().
        fragment.appsFlyerManager = createAppsFlyerManager();
    }

    @Override
    public void injectAnswersContainerFragment(AnswersContainerFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
    }

    @Override
    public void injectPalmAskFragment(PalmAskFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.amplitudeHelper = this.preferences.get();
    }

    @Override
    public void injectPalmScannerFragment(PalmScannerFragment fragment) {
        // Same factory as every screen; the permission prefs below come from the cached
        // cameraProvider.
        fragment.viewModelFactory = this.viewModelMap.get();
        // cameraProvider is scoped, so every PalmScannerFragment receives the same PermissionPrefs.
        fragment.permissionHelper = this.cameraProvider.get();
        fragment.amplitudeHelper = this.preferences.get();
        this.settingsStore.get();
    }

    @Override
    public void injectAnswersFragment(AnswersFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.amplitudeHelper = this.preferences.get();
    }

    @Override
    public void inject(YearlyForecastFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
    }

    @Override
    public void inject(FutureForecastFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.amplitudeHelper = this.preferences.get();
        // This fragment gets both cached stores: the BillingRepository and the UserRepository held
        // in settingsStore.
        fragment.billingRepository = this.localStore.get();
        fragment.userRepository = this.settingsStore.get();
        // Each FutureForecastFragment gets its own adapter over its own HouseModelCatalog.
        fragment.recyclerAdapter = new HouseListAdapter(new HouseModelCatalog());
    }

    @Override
    public void injectIntroRelationsFragment(IntroRelationsFragment fragment) {
        // Factory and AnalyticsHelper only, both cached.
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.amplitudeHelper = this.preferences.get();
    }

    @Override
    public void injectSettingsFragment(SettingsFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.amplitudeHelper = this.preferences.get();
        // Unboxes the flag, which builds it on first use. A null value from DateOrderFactory would
        // throw NullPointerException here.
        this.isDebug.get().booleanValue();
        // The exporter gets a fresh UserInfoProvider from createUserInfoProvider, built over the
        // same scoped stores as every other one.
        fragment.userDataExporter = new AnalyticsContext(this.context.get(), createUserInfoProvider());
        // A new AnalyticsTracker per injection, built over the scoped UserRepository and
        // AnalyticsHelper.
        fragment.analyticsTracker = new app.data.settings.factory.AnalyticsTracker(this.settingsStore.get(), this.preferences.get());
    }

    @Override
    public void injectPushActivity(PushActivity activity) {
    }

    /**
     * Carries the module into the constructor. It has no build method, so callers set appModule
     * and pass the Builder to the AppComponent2 constructor.
     */
    public static final class Builder {
        /**
         * Read by nine module-backed factories in the constructor, from application and context
         * through the review manager. It must be set before construction, and the component keeps
         * no reference to the Builder afterwards.
         */
        public AppModule appModule;
    }
}
