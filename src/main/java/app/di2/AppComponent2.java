package app.di2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import code.astro.app.data.DataRepository;
import code.astro.app.data.DataRepositoryFactory;
import code.astro.app.data.SettingsStore;
import code.astro.app.data.SettingsStoreFactory;
import app.data.UserInfoProvider;
import code.astro.app.data.UserInfoProviderFactory;
import code.astro.app.data.answers.AnswerRepository;
import code.astro.app.data.answers.CacheStore;
import code.astro.app.data.answers.CacheStoreFactory;
import code.astro.app.data.answers.NotificationStore;
import code.astro.app.data.answers.NotificationStoreFactory;
import code.astro.app.data.answers.QuestionRepository;
import code.astro.app.data.answers.QuestionRepositoryFactory;
import code.astro.app.data.local.LocalStore;
import code.astro.app.data.local.LocalStoreFactory;

import code.astro.app.data.remote.ConfigServiceFactory;
import app.di.api.FutureTransitApi;
import code.astro.app.data.remote.RemoteMessagesFactory;
import code.astro.app.data.remote.TransitSource;
import code.astro.app.data.wrapper.WrapperProviderFactory;
import app.sale.subscribe.ViewModelFactory;
import app.viewmodel.ViewModelFactoryProvider;
import code.astro.app.domain.UserInfoUseCase;
import code.astro.app.domain.content.CacheHelperFactory;
import code.astro.app.domain.content.SettingsRepository;
import code.astro.app.domain.content.adapter.AdapterSourceFactory;
import code.astro.app.domain.content.adapter.ResponseParserFactory;
import code.astro.app.domain.content.adapter.ResultMapperFactory;
import code.astro.app.domain.content.result.CacheProviderFactory;
import code.astro.app.domain.content.result.ResultRepositoryFactory;
import code.astro.app.domain.signs.CompatibilityStoreFactory;
import code.astro.app.domain.signs.CompatibleSignsProvider;
import code.astro.app.domain.signs.DataSourceFactory;
import code.astro.app.domain.signs.MatchStoreFactory;
import code.astro.app.domain.signs.SignProvider;
import code.astro.app.domain.signs.SignProviderFactory;
import code.astro.app.features.feedback.FeedbackSender;
import code.astro.app.features.horoscope.HoroscopeViewModel;
import app.feature.zodiac.HoroscopeViewModelFactory;
import code.astro.app.features.horoscope.articles.ArticleListViewModel;
import code.astro.app.features.horoscope.articles.ArticleListViewModelFactory;
import code.astro.app.features.horoscope.billing.BillingViewModel;
import code.astro.app.features.horoscope.billing.BillingViewModelFactory;
import code.astro.app.features.horoscope.calendar.CalendarViewModel;
import code.astro.app.features.horoscope.calendar.CalendarViewModelFactory;
import code.astro.app.features.horoscope.details.DetailsViewModel;
import code.astro.app.features.horoscope.details.DetailsViewModelFactory;
import code.astro.app.features.horoscope.overview.OverviewViewModel;
import code.astro.app.features.horoscope.overview.OverviewViewModelFactory;
import code.astro.app.features.horoscope.summary.SummaryViewModel;
import code.astro.app.features.horoscope.summary.SummaryViewModelFactory;
import code.astro.app.features.main.AuthViewModel;
import code.astro.app.features.main.AuthViewModelFactory;
import code.astro.app.features.main.article.ArticleViewModel;
import code.astro.app.features.main.article.ArticleViewModelFactory;
import code.astro.app.features.main.compatibility.CompatibilityResultViewModel;
import code.astro.app.features.main.compatibility.CompatibilityResultViewModelFactory;
import code.astro.app.features.main.daily.DailyViewModel;
import code.astro.app.features.main.daily.DailyViewModelFactory;
import code.astro.app.features.main.feed.list.FeedViewModel;
import code.astro.app.features.main.feed.list.FeedViewModelFactory;
import code.astro.app.features.main.feed.saved.SavedFeedViewModel;
import code.astro.app.features.main.feed.saved.SavedFeedViewModelFactory;
import code.astro.app.features.main.misc.MiscViewModel;
import code.astro.app.features.main.misc.MiscViewModelFactory;
import code.astro.app.features.main.palm.PalmViewModel;
import code.astro.app.features.main.palm.PalmViewModelFactory;
import code.astro.app.features.main.palm.pages.EqualFragment;
import code.astro.app.features.main.palm.pages.FutureFragment;
import code.astro.app.features.main.palm.pages.SplitFragment;
import code.astro.app.features.main.palm.pages.moon.MoonGuidanceFragment;
import code.astro.app.features.main.palm.pages.moon.MoonGuidanceRepository;
import code.astro.app.features.main.palm.pages.moon.MoonViewModel;
import code.astro.app.features.main.palm.pages.moon.MoonViewModelFactory;
import code.astro.app.features.main.report.ReportViewModel;
import code.astro.app.features.main.report.ReportViewModelFactory;
import code.astro.app.features.main.report.UserInfoReporter;
import code.astro.app.features.main.report.UserInfoReporterFactory;
import code.astro.app.features.main.resources.ResConverter;
import code.astro.app.features.main.resources.result.InfoAdapterFactory;
import app.di.intro.ResultViewModel;
import code.astro.app.features.main.resources.result.ResultViewModelFactory;
import code.astro.app.features.main.sign.SignViewModel;
import code.astro.app.features.main.sign.SignViewModelFactory;
import code.astro.app.features.main.sign.model.Sign;
import code.astro.app.features.main.wrapper.NetworkViewModel;
import code.astro.app.features.main.wrapper.NetworkViewModelFactory;
import code.astro.app.features.main.wrapper.repo.WrapperRepoViewModel;
import code.astro.app.features.main.wrapper.repo.WrapperRepoViewModelFactory;
import code.astro.app.features.main.wrapper.service.WrapperServiceViewModel;
import code.astro.app.features.main.wrapper.service.WrapperServiceViewModelFactory;
import code.astro.app.features.main.wrapper.store.WrapperStoreViewModel;
import code.astro.app.features.main.wrapper.store.WrapperStoreViewModelFactory;
import code.astro.app.features.paywall.BottomShootFragment;
import code.astro.app.features.paywall.PaywallDialog;
import app.paywall.PaywallViewModel;
import app.paywall.PaywallViewModelFactory;
import code.astro.app.features.paywall.offer.OfferAdapter;
import code.astro.app.features.paywall.offer.OfferFragment;
import code.astro.app.features.paywall.review.ReviewDialog;
import code.astro.app.features.purchase.PaymentDialogRouter;
import code.astro.app.features.purchase.PaymentDialogRouterFactory;
import app.paywall.SubscribeFragment;
import code.astro.app.features.purchase.SubscribeViewModel;
import code.astro.app.features.purchase.SubscribeViewModelFactory;
import code.astro.app.features.sheet.BaseBottomSheetDialogFragment;
import code.astro.app.user.AppViewModelProvider;
import code.astro.app.user.AppViewModelProviderFactory;
import code.astro.app.user.Message;
import app.data.UserRepository;
import code.astro.app.user.UserRepositoryFactory;
import code.astro.app.user.storage.ApiClient;
import code.astro.app.user.storage.ApiClientFactory;
import code.astro.app.user.storage.Preferences;
import code.astro.app.user.storage.PreferencesFactory;
import code.astro.app.user.storage.SessionStore;
import code.astro.app.user.storage.SessionStoreFactory;
import analytics.core.Analytics;
import code.astro.common.AnalyticsFactory;
import code.astro.common.CameraProvider;
import code.astro.common.CameraProviderFactory;
import code.astro.common.NetworkConfig;
import code.astro.common.NetworkConfigFactory;
import code.astro.common.tracking.AppsFlyerManager;
import code.astro.common.tracking.AppsFlyerManagerFactory;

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
import com.tl.astrology.ui.main.compatibilityx.CompatibilityFragmentX;
import com.tl.astrology.ui.main.compatibilityx.CompatibilityResultActivity;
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
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dagger-style graph for the app. The constructor wires every provider once, and the inject
 * methods only copy values from those providers into the fields of activities, fragments, dialogs,
 * a worker, a receiver and the Application.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * Fields typed Provider and wrapped in DoubleCheck hold one lazily created instance for the
     * life of this component. The plain *Factory fields are not wrapped, so nothing here caches
     * what they return.
     */
    public Provider<Application> application;
    public Provider<Context> context;
    public Provider<List<Message>> messages;
    public Provider<UserRepository> userRepository;
    public Provider<SettingsStore> settingsStore;
    public Provider<ApiClient> apiClient;
    public Provider<Preferences> preferences;
    public Provider<Analytics> analytics;
    public Provider<c.q.a.b.j_2> dispatcher;
    public Provider<LocalStore> localStore;
    public Provider<SessionStore> sessionStore;
    public AdapterSourceFactory adapterFactory;
    public ResultMapperFactory resultMapper;
    public ResponseParserFactory responseParser;
    public Provider<Boolean> isDebug;
    public Provider<AppViewModelProvider> viewModelProvider;
    public HoroscopeViewModelFactory horoscopeProvider;
    public BillingViewModelFactory billingHelper;
    public AuthViewModelFactory authProvider;
    public Provider<String> appName;
    public Provider<NotificationStore> notificationStore;
    public Provider<AnswerRepository> answerRepository;
    public Provider<QuestionRepository> questionRepository;
    public Provider<CacheStore> cacheStore;
    public DataSourceFactory dataSource;
    public Provider<NetworkConfig> networkConfig;
    public PalmViewModelFactory palmService;
    public Provider<List<Sign>> signList;
    public SignProviderFactory signProvider;
    public SignViewModelFactory signRepository;
    public DailyViewModelFactory dailyProvider;
    public CompatibilityStoreFactory compatibilityStore;
    public MatchStoreFactory matchStore;
    public ResultRepositoryFactory resultRepository;
    public ResultViewModelFactory resultService;
    public CacheProviderFactory cacheProvider;
    public CacheHelperFactory cacheHelper;
    public AppsFlyerManagerFactory roomDb;
    public PaywallViewModelFactory feedService;
    public FeedViewModelFactory feedProvider;
    public SavedFeedViewModelFactory feedStore;
    public ArticleViewModelFactory articleStore;
    public ArticleListViewModelFactory articleRepo;
    public PaymentDialogRouterFactory questionStore;
    public SubscribeViewModelFactory paymentStore;
    public UserInfoProviderFactory subscriptionStore;
    public UserInfoReporterFactory subscriptionRepo;
    public ReportViewModelFactory tracker;
    public WrapperProviderFactory wrapperProvider;
    public WrapperStoreViewModelFactory wrapperStore;
    public WrapperServiceViewModelFactory wrapperService;
    public WrapperRepoViewModelFactory wrapperRepo;
    public NetworkViewModelFactory networkStore;
    public CompatibilityResultViewModelFactory configStore;
    public RemoteMessagesFactory messages2;
    public Provider<DataRepository> repository;
    public ConfigServiceFactory configService;
    public MoonViewModelFactory viewModelFactory;
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels;
    public Provider<ViewModelFactory> viewModelMap;
    public Provider<c.j.b.i.a.g.b> imageLoader;
    public Provider<CameraProvider> cameraProvider;

    /**
     * The order of assignments is a dependency order. Each factory captures the provider fields it
     * is given at construction, and a field not yet assigned is still null. For example,
     * preferences needs application, settingsStore and apiClient, so those three must be assigned
     * first. Moving the preferences line above settingsStore would hand PreferencesFactory a null
     * provider.
     */
    public AppComponent2(Builder builder) {
        // Every module-backed factory reads builder.appModule, so the builder must carry its
        // module before this constructor runs.
        this.application = DoubleCheck.provider(new ProvideApplicationFactory(builder.appModule));
        this.context = DoubleCheck.provider(new ProvideContextFactory(builder.appModule));
        this.messages = DoubleCheck.provider(new ProvideMessagesFactory(builder.appModule, this.context));
        // userRepository depends on messages, and messages depends on context, so these three
        // lines must stay in this order.
        this.userRepository = DoubleCheck.provider(new UserRepositoryFactory(this.messages));
        this.settingsStore = DoubleCheck.provider(new SettingsStoreFactory(this.context, this.userRepository));
        this.apiClient = DoubleCheck.provider(new ApiClientFactory(this.context));
        this.preferences = DoubleCheck.provider(new PreferencesFactory(this.application, this.settingsStore, this.apiClient));
        this.analytics = DoubleCheck.provider(new AnalyticsFactory(this.preferences));
        // dispatcher needs analytics, which needs preferences. Everything from localStore onward
        // that takes dispatcher therefore sits below this chain.
        this.dispatcher = DoubleCheck.provider(new ProvideDispatcherFactory(builder.appModule, this.context, this.analytics));
        this.localStore = DoubleCheck.provider(new LocalStoreFactory(this.context, this.preferences, this.dispatcher, this.settingsStore));
        this.sessionStore = DoubleCheck.provider(new SessionStoreFactory(this.context));
        // These three factories are unscoped and are only consumed through horoscopeProvider. Each
        // HoroscopeViewModel built there gets whatever they return on that call.
        this.adapterFactory = new AdapterSourceFactory(this.settingsStore);
        this.resultMapper = new ResultMapperFactory(this.settingsStore);
        this.responseParser = new ResponseParserFactory(this.settingsStore);
        this.isDebug = DoubleCheck.provider(new ProvideIsDebugFactory(builder.appModule, this.context));
        // The INSTANCE factory is one shared object. Wrapping it in DoubleCheck still gives a
        // single AppViewModelProvider per component.
        this.viewModelProvider = DoubleCheck.provider(AppViewModelProviderFactory.INSTANCE);
        this.horoscopeProvider = new HoroscopeViewModelFactory(this.context, this.adapterFactory, this.resultMapper, this.responseParser, this.settingsStore, this.isDebug, this.localStore, this.dispatcher, this.userRepository, this.viewModelProvider, this.preferences);
        this.billingHelper = new BillingViewModelFactory(this.isDebug);
        this.authProvider = new AuthViewModelFactory(this.settingsStore, this.localStore, this.userRepository);
        this.appName = DoubleCheck.provider(new ProvideAppNameFactory(builder.appModule, this.context));
        this.notificationStore = DoubleCheck.provider(new NotificationStoreFactory(this.appName));
        // answerRepository feeds questionRepository, dataSource and matchStore, so it must be
        // assigned before any of them.
        this.answerRepository = DoubleCheck.provider(new ProvideAnswerRepositoryFactory(builder.appModule, this.notificationStore));
        this.questionRepository = DoubleCheck.provider(new QuestionRepositoryFactory(this.answerRepository));
        this.cacheStore = DoubleCheck.provider(new CacheStoreFactory(this.context));
        this.dataSource = new DataSourceFactory(this.answerRepository, this.userRepository, this.cacheStore, this.settingsStore);
        this.networkConfig = DoubleCheck.provider(new NetworkConfigFactory(this.context));
        this.palmService = new PalmViewModelFactory(this.settingsStore, this.questionRepository, this.dataSource, this.userRepository, this.preferences, this.networkConfig);
        this.signList = DoubleCheck.provider(new ProvideSignListFactory(builder.appModule, this.context));
        // signProvider is unscoped and is passed to both signRepository and configStore. The two
        // view models therefore do not share a cached SignProvider through this field.
        this.signProvider = new SignProviderFactory(this.cacheStore, this.messages);
        this.signRepository = new SignViewModelFactory(this.signList, this.userRepository, this.signProvider, this.settingsStore, this.preferences, this.networkConfig, this.isDebug);
        this.dailyProvider = new DailyViewModelFactory(this.settingsStore, this.localStore);
        this.compatibilityStore = new CompatibilityStoreFactory(this.cacheStore, this.userRepository);
        this.matchStore = new MatchStoreFactory(this.answerRepository, this.userRepository, this.cacheStore);
        this.resultRepository = new ResultRepositoryFactory(this.settingsStore, this.userRepository);
        this.resultService = new ResultViewModelFactory(this.userRepository, this.compatibilityStore, this.matchStore, this.resultRepository, this.networkConfig);
        this.cacheProvider = new CacheProviderFactory(this.settingsStore);
        this.cacheHelper = new CacheHelperFactory(this.settingsStore);
        // roomDb is an unscoped AppsFlyerManagerFactory. It is passed to the paywall, article and
        // subscribe view model factories, none of which share the AppsFlyerManager built by
        // createAppsFlyerManager.
        this.roomDb = new AppsFlyerManagerFactory(this.context, this.localStore);
        this.feedService = new PaywallViewModelFactory(this.resultRepository, this.cacheProvider, this.userRepository, this.localStore, this.preferences, this.cacheHelper, this.sessionStore, this.roomDb, this.apiClient, this.settingsStore);
        this.feedProvider = new FeedViewModelFactory(this.preferences, this.settingsStore);
        this.feedStore = new SavedFeedViewModelFactory(this.settingsStore, this.cacheStore);
        this.articleStore = new ArticleViewModelFactory(this.localStore, this.preferences, this.apiClient, this.roomDb);
        this.articleRepo = new ArticleListViewModelFactory(this.resultRepository, this.matchStore, this.userRepository);
        this.questionStore = new PaymentDialogRouterFactory(this.settingsStore);
        this.paymentStore = new SubscribeViewModelFactory(this.preferences, this.apiClient, this.questionStore, this.roomDb, this.context);
        this.subscriptionStore = new UserInfoProviderFactory(this.localStore, this.settingsStore, this.userRepository);
        // This is the chain UserInfoProvider, then UserInfoReporter, then ReportViewModel. The
        // same chain is built by hand for FeedbackSender through createUserInfoProvider.
        this.subscriptionRepo = new UserInfoReporterFactory(this.subscriptionStore);
        this.tracker = new ReportViewModelFactory(this.preferences, this.subscriptionRepo);
        this.wrapperProvider = new WrapperProviderFactory(this.context);
        this.wrapperStore = new WrapperStoreViewModelFactory(this.wrapperProvider, this.localStore);
        this.wrapperService = new WrapperServiceViewModelFactory(this.wrapperProvider);
        this.wrapperRepo = new WrapperRepoViewModelFactory(this.wrapperProvider, this.preferences);
        this.networkStore = new NetworkViewModelFactory(this.settingsStore, this.userRepository);
        this.configStore = new CompatibilityResultViewModelFactory(this.userRepository, this.signProvider);
        this.messages2 = new RemoteMessagesFactory(this.context);
        // repository is scoped and configService is not, so every ConfigService built for
        // MoonViewModel shares one DataRepository.
        this.repository = DoubleCheck.provider(new DataRepositoryFactory(this.context));
        this.configService = new ConfigServiceFactory(this.repository);
        this.viewModelFactory = new MoonViewModelFactory(this.messages2, this.settingsStore, this.configService);
        // 25 is the expected entry count and matches the 25 puts below. Keep the two in step when
        // a view model is added or removed.
        MapProviderFactory.Builder viewModelsBuilder = MapProviderFactory.builder(25);
        // Keys are ViewModel classes and values are their providers. Each class appears once here,
        // and the factory built at viewModelMap looks view models up by these keys.
        viewModelsBuilder.put(HoroscopeViewModel.class, this.horoscopeProvider);
        // INSTANCE entries are shared factory objects that take no constructor arguments. The
        // other entries are the factories assigned above in this constructor.
        viewModelsBuilder.put(SummaryViewModel.class, SummaryViewModelFactory.INSTANCE);
        viewModelsBuilder.put(BillingViewModel.class, this.billingHelper);
        viewModelsBuilder.put(OverviewViewModel.class, OverviewViewModelFactory.INSTANCE);
        viewModelsBuilder.put(DetailsViewModel.class, DetailsViewModelFactory.INSTANCE);
        viewModelsBuilder.put(AuthViewModel.class, this.authProvider);
        viewModelsBuilder.put(PalmViewModel.class, this.palmService);
        viewModelsBuilder.put(MiscViewModel.class, MiscViewModelFactory.INSTANCE);
        viewModelsBuilder.put(SignViewModel.class, this.signRepository);
        viewModelsBuilder.put(DailyViewModel.class, this.dailyProvider);
        viewModelsBuilder.put(ResultViewModel.class, this.resultService);
        viewModelsBuilder.put(PaywallViewModel.class, this.feedService);
        viewModelsBuilder.put(FeedViewModel.class, this.feedProvider);
        viewModelsBuilder.put(SavedFeedViewModel.class, this.feedStore);
        viewModelsBuilder.put(ArticleViewModel.class, this.articleStore);
        viewModelsBuilder.put(ArticleListViewModel.class, this.articleRepo);
        viewModelsBuilder.put(CalendarViewModel.class, CalendarViewModelFactory.INSTANCE);
        viewModelsBuilder.put(SubscribeViewModel.class, this.paymentStore);
        viewModelsBuilder.put(ReportViewModel.class, this.tracker);
        viewModelsBuilder.put(WrapperStoreViewModel.class, this.wrapperStore);
        viewModelsBuilder.put(WrapperServiceViewModel.class, this.wrapperService);
        viewModelsBuilder.put(WrapperRepoViewModel.class, this.wrapperRepo);
        viewModelsBuilder.put(NetworkViewModel.class, this.networkStore);
        viewModelsBuilder.put(CompatibilityResultViewModel.class, this.configStore);
        viewModelsBuilder.put(MoonViewModel.class, this.viewModelFactory);
        MapProviderFactory viewModelMapFactory = viewModelsBuilder.build();
        // viewModels holds the same map factory that viewModelMap is built from, so both see the
        // same 25 entries.
        this.viewModels = viewModelMapFactory;
        // Wrapped in DoubleCheck, so every viewModelFactory field assigned by the inject methods
        // is the same ViewModelFactory instance for the life of this component.
        this.viewModelMap = DoubleCheck.provider(new ViewModelFactoryProvider(viewModelMapFactory));
        this.imageLoader = DoubleCheck.provider(new ProvideImageLoaderFactory(builder.appModule, this.context));
        this.cameraProvider = DoubleCheck.provider(new CameraProviderFactory(this.context));
    }

    /**
     * Each inject method only assigns fields on the object passed in. It must run before that
     * object reads those fields. Calling it again reassigns the same scoped instances and replaces
     * any object made with new.
     */
    @Override
    public void injectIntroNameFragment(IntroNameFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.preferences = this.preferences.get();
    }

    @Override
    public void injectCompatibilityFragmentX(CompatibilityFragmentX fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        getCompatibilityResultViewModel();
        fragment.preferences = this.preferences.get();
        fragment.localStore = this.localStore.get();
        fragment.userRepository = this.userRepository.get();
        fragment.settingsStore = this.settingsStore.get();
    }

    @Override
    public void injectMatchResultFragment(MatchResultFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.userRepository = this.userRepository.get();
        fragment.preferences = this.preferences.get();
    }

    @Override
    public void injectNotifyWorker(NotifyWorker worker) {
        worker.settingsStore = this.settingsStore.get();
        this.localStore.get();
        worker.userRepository = this.userRepository.get();
        worker.messages = this.messages.get();
        this.preferences.get();
    }

    @Override
    public void injectTLMCampaignTrackingReceiver(TLMCampaignTrackingReceiver receiver) {
        receiver.preferences = this.preferences.get();
    }

    @Override
    public void injectHoroscopesFragment(HoroscopesFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        this.userRepository.get();
        fragment.preferences = this.preferences.get();
        fragment.localStore = this.localStore.get();
        this.sessionStore.get();
        this.settingsStore.get();
    }

    @Override
    public void injectEqualFragment(EqualFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.localStore = this.localStore.get();
        // A new ResConverter is made on every injection, built from the component's Context rather
        // than the fragment's own.
        fragment.resConverter = new ResConverter(this.context.get());
    }

    @Override
    public void injectSignInfoFragment(SignInfoFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        this.preferences.get();
        // Each SignInfoFragment gets its own InfoAdapterFactory.
        fragment.adapterFactory = new InfoAdapterFactory();
    }

    @Override
    public void injectIntroGenderFragment(IntroGenderFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.preferences = this.preferences.get();
    }

    @Override
    public void injectIntroWelcomeFragment(IntroWelcomeFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.preferences = this.preferences.get();
    }

    @Override
    public void injectFutureFragment(FutureFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        // As in injectEqualFragment, this fragment gets a fresh ResConverter built from the
        // component's Context.
        fragment.resConverter = new ResConverter(this.context.get());
    }

    @Override
    public void injectBaseApplication(BaseApplication application) {
        application.preferences = this.preferences.get();
        // A fresh AppsFlyerManager, separate from the one SubscribeFragment receives and from
        // those made through roomDb.
        application.appsFlyerManager = createAppsFlyerManager();
        application.dispatcher = this.dispatcher.get();
        application.settingsStore = this.settingsStore.get();
        this.localStore.get();
    }

    @Override
    public void injectReviewDialog(ReviewDialog dialog) {
        dialog.preferences = this.preferences.get();
    }

    @Override
    public void injectCompatibilityResultActivity(CompatibilityResultActivity activity) {
        activity.preferences = this.preferences.get();
        activity.viewModelFactory = this.viewModelMap.get();
        // This instance is built directly, not through viewModelFactory. It is therefore a
        // separate CompatibilityResultViewModel from one the activity might obtain through the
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
     * LocalStore, so callers never share one through this method.
     */
    public final AppsFlyerManager createAppsFlyerManager() {
        return new AppsFlyerManager(this.context.get(), this.localStore.get());
    }

    /**
     * Not cached. Each call builds a new view model with its own SignProvider, while the
     * UserRepository, CacheStore and message list passed in are the scoped instances.
     */
    public final CompatibilityResultViewModel getCompatibilityResultViewModel() {
        return new CompatibilityResultViewModel(this.userRepository.get(), new SignProvider(this.cacheStore.get(), this.messages.get()));
    }

    /**
     * Not cached. Each call builds a new UserInfoProvider over the scoped LocalStore,
     * SettingsStore and UserRepository. It is used by injectFeedbackSender and
     * injectSettingsFragment.
     */
    public final UserInfoProvider createUserInfoProvider() {
        return new UserInfoProvider(this.localStore.get(), this.settingsStore.get(), this.userRepository.get());
    }

    @Override
    public void injectIntroBirthdayFragment(IntroBirthdayFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.preferences = this.preferences.get();
    }

    @Override
    public void injectIntroLoaderFragment(IntroLoaderFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.preferences = this.preferences.get();
    }

    @Override
    public void injectIntroMainFragment(IntroMainFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
    }

    @Override
    public void injectFeedbackFragment(FeedbackFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
    }

    @Override
    public void injectFeedbackSender(FeedbackSender feedbackSender) {
        feedbackSender.preferences = this.preferences.get();
        n.u.c.j_2.e(this.context.get(), "context");
        // FeedbackSender gets its own UserInfoReporter over a fresh UserInfoProvider, not the one
        // ReportViewModel uses through subscriptionRepo.
        feedbackSender.userInfoProvider = new UserInfoReporter(createUserInfoProvider());
    }

    @Override
    public void injectPaywallDialog(PaywallDialog dialog) {
        dialog.preferences = this.preferences.get();
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
        activity.preferences = this.preferences.get();
        activity.localStore = this.localStore.get();
        this.sessionStore.get();
        this.viewModelMap.get();
    }

    @Override
    public void injectPalmResultFragment(PalmResultFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.preferences = this.preferences.get();
    }

    @Override
    public void injectMainFragment(MainFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.preferences = this.preferences.get();
        new ArticleViewModel(this.localStore.get(), this.preferences.get(), this.apiClient.get(), createAppsFlyerManager());
        this.localStore.get();
        fragment.settingsStore = this.settingsStore.get();
        n.u.c.j_2.e(this.repository.get(), "repo");
        // Builds the transit API client; the created instance is not kept.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://data.example/api/");
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        OkHttpClient client = clientBuilder.build();
        n.u.c.j_2.d(client,
                "Builder().apply {\n            hostnameVerifier { hostname, session ->\n                session.isValid &&\n                        hostname == \"login.example\" || hostname == \"data.example\"\n            }\n            if (BuildConfig.DEBUG) {\n                val logger = HttpLoggingInterceptor().apply {\n                    level = HttpLoggingInterceptor.Level.BODY\n                }\n                addInterceptor(logger)\n                addInterceptor(buildAuthInterceptor())\n            }\n        }.build()");
        retrofitBuilder.client(client);
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        Object api = retrofitBuilder.build().create(FutureTransitApi.class);
        n.u.c.j_2.d(api,
                "Builder()\n        .baseUrl(BASE_URL)\n        .client(buildOkHttp())\n        .addConverterFactory(GsonConverterFactory.create())\n        .build()\n        .create(FutureTransitApi::class.java)");
        FutureTransitApi transitApi = (FutureTransitApi) api;
    }

    @Override
    public void injectIntroBirthdayTimeFragment(IntroBirthdayTimeFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.preferences = this.preferences.get();
    }

    @Override
    public void injectDailyArticlesFragment(DailyArticlesFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.preferences = this.preferences.get();
        fragment.localStore = this.localStore.get();
    }

    @Override
    public void injectOfferFragment(OfferFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        // A new OfferAdapter per injection, so two OfferFragment instances never share adapter
        // state.
        fragment.adapter = new OfferAdapter();
        fragment.preferences = this.preferences.get();
    }

    @Override
    public void injectBaseBottomSheetDialogFragment(BaseBottomSheetDialogFragment fragment) {
        fragment.preferences = this.preferences.get();
    }

    @Override
    public void injectIntroCompatableSignsFragment(IntroCompatableSignsFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.preferences = this.preferences.get();
        // Built by hand for each injection rather than taken from the view model map. The scoped
        // stores it wraps are still shared with the rest of the graph.
        fragment.provider = new CompatibleSignsProvider(this.settingsStore.get(), this.userRepository.get(), this.cacheStore.get());
    }

    @Override
    public void injectIntroInterestsFragment(IntroInterestsFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.preferences = this.preferences.get();
    }

    @Override
    public void injectIntroShortInfoFragment(IntroShortInfoFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.preferences = this.preferences.get();
    }

    @Override
    public void injectBottomShootFragment(BottomShootFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.localStore = this.localStore.get();
        this.preferences.get();
        // A new PaymentDialogRouter per injection, separate from the routers questionStore
        // supplies to SubscribeViewModel.
        fragment.paymentDialogRouter = new PaymentDialogRouter(this.settingsStore.get());
        this.settingsStore.get();
    }

    @Override
    public void injectSubscribeFragment(SubscribeFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.settingsStore = this.settingsStore.get();
        fragment.localStore = this.localStore.get();
        fragment.preferences = this.preferences.get();
        fragment.apiClient = this.apiClient.get();
        // A fresh AppsFlyerManager, not the one assigned to BaseApplication.
        fragment.appsFlyerManager = createAppsFlyerManager();
    }

    @Override
    public void injectAnswersContainerFragment(AnswersContainerFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
    }

    @Override
    public void injectPalmAskFragment(PalmAskFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.preferences = this.preferences.get();
    }

    @Override
    public void injectPalmScannerFragment(PalmScannerFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        // cameraProvider is scoped, so every PalmScannerFragment receives the same CameraProvider.
        fragment.cameraProvider = this.cameraProvider.get();
        fragment.preferences = this.preferences.get();
        this.settingsStore.get();
    }

    @Override
    public void injectAnswersFragment(AnswersFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.preferences = this.preferences.get();
    }

    @Override
    public void injectSplitFragment(SplitFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
    }

    @Override
    public void injectMoonGuidanceFragment(MoonGuidanceFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.preferences = this.preferences.get();
        fragment.localStore = this.localStore.get();
        fragment.settingsStore = this.settingsStore.get();
        // Each MoonGuidanceFragment gets its own repository over its own TransitSource. Nothing
        // here shares transit data between fragment instances.
        fragment.repository = new MoonGuidanceRepository(new TransitSource());
    }

    @Override
    public void injectIntroRelationsFragment(IntroRelationsFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.preferences = this.preferences.get();
    }

    @Override
    public void injectSettingsFragment(SettingsFragment fragment) {
        fragment.viewModelFactory = this.viewModelMap.get();
        fragment.preferences = this.preferences.get();
        this.isDebug.get().booleanValue();
        // UserInfoUseCase gets a fresh UserInfoProvider from createUserInfoProvider, built over
        // the same scoped stores as every other one.
        fragment.userInfoUseCase = new UserInfoUseCase(this.context.get(), createUserInfoProvider());
        // A new SettingsRepository per injection, built over the scoped SettingsStore and
        // Preferences.
        fragment.settingsRepository = new SettingsRepository(this.settingsStore.get(), this.preferences.get());
    }

    @Override
    public void injectPushActivity(PushActivity activity) {
    }

    /**
     * Holds the module the constructor reads. appModule must be assigned before new
     * AppComponent2(builder) is called, since several providers are built from it.
     */
    public static final class Builder {
        public AppModule appModule;
    }
}
