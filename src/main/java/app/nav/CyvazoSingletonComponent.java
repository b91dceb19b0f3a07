package app.nav;

import adapter.ApiCallAdapterFactory;

import app.analytics2.AnalyticsManager;
import app.analytics2.AnalyticsManagerImpl;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.barcode.proto.h5_2;

import billing.CyvazoBillingClient;

import app.camera.controller.CameraModelsManager;
import app.camera.controller.CameraSession;

import app.cameras.DownloadCamerasUseCase;
import app.cameras.GetCamerasUseCase;

import camerastream.CameraPresetsFragment;
import camerastream.CameraStreamFragment;
import camerastream.CameraStreamViewModel;
import camerastream.CameraUseCase;
import camerastream.PtzFragment;
import camerastream.PtzViewModel;

import changepassword.ChangePasswordUseCase;
import changepassword.ChangePasswordViewModel;

import com.bravenex.wapploxx.cyvazo.App;
import com.bravenex.wapploxx.cyvazo.activity.MainActivity;
import com.bravenex.wapploxx.cyvazo.activity.MainActivityViewModel;
import com.bravenex.wapploxx.cyvazo.database.CyvazoDatabase;
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity;
import com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity;
import com.bravenex.wapploxx.cyvazo.dto.AppSettings;
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser;
import com.bravenex.wapploxx.cyvazo.qr.QRDecoderUseCase;
import com.bravenex.wapploxx.cyvazo.screen.InitFragment;
import com.bravenex.wapploxx.cyvazo.screen.add.AddControlFragment;
import com.bravenex.wapploxx.cyvazo.screen.add.AddControlManualFragment;
import com.bravenex.wapploxx.cyvazo.screen.add.AddControlManualViewModel;
import com.bravenex.wapploxx.cyvazo.screen.add.AddControlViewModel;
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CameraPresetsViewModel;
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerFragment;
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerViewModel;
import com.bravenex.wapploxx.cyvazo.screen.cameras.CamerasGridFragment;
import com.bravenex.wapploxx.cyvazo.screen.cameras.CamerasViewModel;
import com.bravenex.wapploxx.cyvazo.screen.controls.ControlsFragment;
import com.bravenex.wapploxx.cyvazo.screen.controls.ControlsViewModel;
import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment;
import com.bravenex.wapploxx.cyvazo.screen.details.valsator.ValsatorDetailsFragment;
import com.bravenex.wapploxx.cyvazo.screen.details.wapploxx.WapploxxDetailsFragment;
import com.bravenex.wapploxx.cyvazo.screen.history.CameraHistoryFragment;
import com.bravenex.wapploxx.cyvazo.screen.history.CameraVideoHistoryFragment;
import com.bravenex.wapploxx.cyvazo.screen.history.image.CameraImageHistoryFragment;
import com.bravenex.wapploxx.cyvazo.screen.log.LogsFragment;
import com.bravenex.wapploxx.cyvazo.screen.log.export.LogsExportFragment;
import com.bravenex.wapploxx.cyvazo.screen.log.export.pdf.LogsPdfFragment;
import com.bravenex.wapploxx.cyvazo.screen.login.LoginFragment;
import com.bravenex.wapploxx.cyvazo.screen.login.LoginViewModel;
import com.bravenex.wapploxx.cyvazo.screen.onboard.AppPinNoteFragment;
import com.bravenex.wapploxx.cyvazo.screen.onboard.AppPinNoteViewModel;
import com.bravenex.wapploxx.cyvazo.screen.onboard.GdprNoteFragment;
import com.bravenex.wapploxx.cyvazo.screen.onboard.GdprNoteViewModel;
import com.bravenex.wapploxx.cyvazo.screen.onboard.LegalHtmlFragment;
import com.bravenex.wapploxx.cyvazo.screen.onboard.SetupAppPinFragment;
import com.bravenex.wapploxx.cyvazo.screen.onboard.SetupAppPinViewModel;
import com.bravenex.wapploxx.cyvazo.screen.pin.AskPinFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsViewModel;
import com.bravenex.wapploxx.cyvazo.screen.settings.autologin.AutoLoginViewModel;
import com.bravenex.wapploxx.cyvazo.screen.settings.autologin.AutologinFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.changepin.ChangeAppPinFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.changepin.ChangeAppPinViewModel;
import com.bravenex.wapploxx.cyvazo.screen.settings.control.ControlSettingsFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.control.ShareAccessFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.control.password.ChangePasswordFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.control.tag.RalriNorFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.pelnera.PelneRaFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.pelnera.PelneRaViewModel;
import com.bravenex.wapploxx.cyvazo.screen.subscription.intro.SubscriptionFragment;
import com.bravenex.wapploxx.cyvazo.screen.subscription.intro.SubscriptionViewModel;
import com.bravenex.wapploxx.cyvazo.screen.subscription.plan.PlanViewModel;
import com.bravenex.wapploxx.cyvazo.screen.subscription.plan.SubscriptionPlanFragment;
import com.bravenex.wapploxx.cyvazo.screen.webview.WebViewFragment;
import com.garlenor.cyvazo.dto.LogGroup;

import app.connection.DravarenEdgeClient;

import app.fragment.base.AddControlUseCase;
import app.fragment.base.ControlRepository;
import app.fragment.base.InsertControlUserUseCase;

import app.controls.GetControlsUseCase;
import app.controls.LoginUseCase;

import app.control.settings.ControlSettingsViewModel;
import app.control.settings.DeleteControlUserUseCase;
import app.control.settings.UpdateControlUserUseCase;

import crypto.DataEncryptor;

import app.dao.CameraDao;
import app.dao.ControlUserDao;
import app.dao.HotKeyDao;
import app.dao.DravarenControlDao;
import app.dao.UsageHistoryDao;
import app.dao.WapploxxDao;

import app.details.AnalyticsUseCase;
import app.details.ControlDetailsViewModel;
import app.details.CyvazoApiRepository;
import app.details.DownloadWapploxxUseCase;
import app.details.GetHotkeysUseCase;
import details.GetWapploxxUseCase;
import app.details.HotKeyUseCase;
import app.details.LoggedInViewModel;
import app.details.LogoutUseCase;
import app.details.OpenWapploxxUseCase;
import details.SyncUsageHistoryUseCase;
import app.details.SystemRightsRepository;
import app.details.UsageHistoryRepository;
import app.details.hilt.WapploxxCloseUseCase;

import di.CameraTrustManager;
import di.JsonBuilderAction;
import di.ReadPassphraseAction;
import di.StorePassphraseAction;

import app.dialogs.AppNavigator;
import app.dialogs.DialogManager;

import fa.y_2;

import format.DateFormats;

import app.history.CameraImageHistoryViewModel;

import interceptor.AuthHeaderInterceptor;
import interceptor.UnauthorizedLogInterceptor;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import keystore.KeyStoreKeyManager;

import app.logexport.LogsExportViewModel;

import app.logs.DownloadLogsUseCase;
import app.logs.LogsViewModel;

import app.ralrinor.RalriNorRepository;
import app.ralrinor.RalriNorViewModel;

import app.db.migration.DatabaseMigrations;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SupportFactory;

import app.network.ApiService;
import app.network.RequestIdInterceptor;

import oh.a0_2;
import oh.c0_2;

import cyvazo.pin.AskPinViewModel;
import cyvazo.pin.CheckPinUseCase;
import cyvazo.pin.DeleteAppDataUseCase;

import app.onboard.SetPinUseCase;

import screens.NoDependencyFragment;

import serialization.OffsetDateTimeSerializer;

import cyvazo.settings.AppSettingsSerializer;
import cyvazo.settings.CyvazoSettings;

import ssl.CameraHostnameVerifier;

import app.support.ErrorMessageMapper;
import app.support.HelpPageResolver;
import app.support.PasswordValidator;
import app.support.ResourceStringProvider;
import app.support.SoundPlayer;
import app.support.VibrationHelper;

import camera.tunnel.CameraTunnelsManager;

import app.camera.history.CameraVideoHistoryViewModel;

import app.valsator.ValsatorDetailViewModel;

import app.details.StatusWapploxxUseCase;
import wapploxx.WapploxxDetailViewModel;

import xg.r0_2;

/**
 * Root component. It holds every application-wide binding as a provider field, and the child
 * components (retained, activity, view model, fragment, service) keep a reference to it and read
 * these fields. Every field must be assigned in the constructor before any get() call, because a
 * provider reads the sibling fields it depends on only when its get() runs.
 */
public final class CyvazoSingletonComponent extends SingletonC {
    /**
     * A self reference, so builders and nested code can pass the root component the same way the
     * child components pass theirs.
     */
    public final CyvazoSingletonComponent singletonCImpl = this;
    public final fe.a_2 application;
    public zf.a_2<c0_2> okHttpClient;
    public zf.a_2<lh.a_2> json;
    public zf.a_2<CameraModelsManager> cameraModelsManager;
    public zf.a_2<CyvazoSettings> cyvazoSettings;
    public zf.a_2<CyvazoDatabase> database;
    public zf.a_2<UsageHistoryDao> usageHistoryDao;
    public zf.a_2<HotKeyDao> hotKeyDao;
    public zf.a_2<WapploxxDao> wapploxxDao;
    public zf.a_2<xg.c0_2> coroutineScope;
    public zf.a_2<AnalyticsManager> analyticsManager;
    public zf.a_2<DravarenControlDao> dravarenControlDao;
    public zf.a_2<qj.b_2> eventBus;
    public zf.a_2<c0_2> cameraUrlTesterClient;
    public zf.a_2<CameraSession> cameraSession;
    public zf.a_2<hh.a_2> cbor;
    public zf.a_2<DravarenEdgeClient> dravarenEdgeClient;
    public zf.a_2<CameraTunnelsManager> cameraTunnelsManager;
    public zf.a_2<AuthHeaderInterceptor> authorizationInterceptor;
    public zf.a_2<UnauthorizedLogInterceptor> logoutInterceptor;
    public zf.a_2<RequestIdInterceptor> portInterceptor;
    public zf.a_2<ApiService> apiService;
    public zf.a_2<ControlUserDao> controlUserDao;
    public zf.a_2<CameraDao> cameraDao;
    public zf.a_2<ErrorMessageMapper> errorMessageMapper;
    public zf.a_2<SoundPlayer> soundPlayer;
    public zf.a_2<VibrationHelper> vibrationHelper;
    public zf.a_2<GetCamerasUseCase> getCamerasUseCase;
    public zf.a_2<QRDecoderUseCase> qrDecoderUseCase;
    public zf.a_2<CyvazoBillingClient> cyvazoBillingClient;
    public zf.a_2<ResourceStringProvider> resourceStringProvider;
    public zf.a_2<HelpPageResolver> helpPageResolver;

    /**
     * Construction only wires up providers and builds no bindings. The assignment order does not
     * follow the provider ids: cameraSession (12) is assigned after cameraUrlTesterClient (13).
     * That is fine because dependencies are read lazily. The id given to each
     * SingletonSwitchingProvider must match the switch case that builds that field's type. The
     * cast in get() is unchecked, so a wrong id shows up only later, as a ClassCastException where
     * the value is used.
     */
    public CyvazoSingletonComponent(fe.a_2 application) {
        this.application = application;
        // Each binding is cached in a double-check provider unless it already is one.
        zf.a_2 okHttpClientProvider = new SingletonSwitchingProvider<>(this, 1);
        Object uninitialized = he.a_2.c;
        okHttpClient = !(okHttpClientProvider instanceof he.a_2) ? new he.a_2<>(okHttpClientProvider) : okHttpClientProvider;
        zf.a_2 jsonProvider = new SingletonSwitchingProvider<>(this, 2);
        json = !(jsonProvider instanceof he.a_2) ? new he.a_2<>(jsonProvider) : jsonProvider;
        zf.a_2 cameraModelsManagerProvider = new SingletonSwitchingProvider<>(this, 0);
        cameraModelsManager = !(cameraModelsManagerProvider instanceof he.a_2) ? new he.a_2<>(cameraModelsManagerProvider) : cameraModelsManagerProvider;
        zf.a_2 cyvazoSettingsProvider = new SingletonSwitchingProvider<>(this, 3);
        cyvazoSettings = !(cyvazoSettingsProvider instanceof he.a_2) ? new he.a_2<>(cyvazoSettingsProvider) : cyvazoSettingsProvider;
        zf.a_2 databaseProvider = new SingletonSwitchingProvider<>(this, 5);
        database = !(databaseProvider instanceof he.a_2) ? new he.a_2<>(databaseProvider) : databaseProvider;
        zf.a_2 usageHistoryDaoProvider = new SingletonSwitchingProvider<>(this, 4);
        usageHistoryDao = !(usageHistoryDaoProvider instanceof he.a_2) ? new he.a_2<>(usageHistoryDaoProvider) : usageHistoryDaoProvider;
        zf.a_2 hotKeyDaoProvider = new SingletonSwitchingProvider<>(this, 6);
        hotKeyDao = !(hotKeyDaoProvider instanceof he.a_2) ? new he.a_2<>(hotKeyDaoProvider) : hotKeyDaoProvider;
        zf.a_2 wapploxxDaoProvider = new SingletonSwitchingProvider<>(this, 7);
        wapploxxDao = !(wapploxxDaoProvider instanceof he.a_2) ? new he.a_2<>(wapploxxDaoProvider) : wapploxxDaoProvider;
        zf.a_2 coroutineScopeProvider = new SingletonSwitchingProvider<>(this, 8);
        coroutineScope = !(coroutineScopeProvider instanceof he.a_2) ? new he.a_2<>(coroutineScopeProvider) : coroutineScopeProvider;
        zf.a_2 analyticsManagerProvider = new SingletonSwitchingProvider<>(this, 9);
        analyticsManager = !(analyticsManagerProvider instanceof he.a_2) ? new he.a_2<>(analyticsManagerProvider) : analyticsManagerProvider;
        zf.a_2 dravarenControlDaoProvider = new SingletonSwitchingProvider<>(this, 10);
        dravarenControlDao = !(dravarenControlDaoProvider instanceof he.a_2) ? new he.a_2<>(dravarenControlDaoProvider) : dravarenControlDaoProvider;
        zf.a_2 eventBusProvider = new SingletonSwitchingProvider<>(this, 11);
        eventBus = !(eventBusProvider instanceof he.a_2) ? new he.a_2<>(eventBusProvider) : eventBusProvider;
        zf.a_2 cameraUrlTesterClientProvider = new SingletonSwitchingProvider<>(this, 13);
        cameraUrlTesterClient = !(cameraUrlTesterClientProvider instanceof he.a_2) ? new he.a_2<>(cameraUrlTesterClientProvider) : cameraUrlTesterClientProvider;
        zf.a_2 cameraSessionProvider = new SingletonSwitchingProvider<>(this, 12);
        cameraSession = !(cameraSessionProvider instanceof he.a_2) ? new he.a_2<>(cameraSessionProvider) : cameraSessionProvider;
        zf.a_2 cborProvider = new SingletonSwitchingProvider<>(this, 16);
        cbor = !(cborProvider instanceof he.a_2) ? new he.a_2<>(cborProvider) : cborProvider;
        zf.a_2 dravarenEdgeClientProvider = new SingletonSwitchingProvider<>(this, 15);
        dravarenEdgeClient = !(dravarenEdgeClientProvider instanceof he.a_2) ? new he.a_2<>(dravarenEdgeClientProvider) : dravarenEdgeClientProvider;
        zf.a_2 cameraTunnelsManagerProvider = new SingletonSwitchingProvider<>(this, 14);
        cameraTunnelsManager = !(cameraTunnelsManagerProvider instanceof he.a_2) ? new he.a_2<>(cameraTunnelsManagerProvider) : cameraTunnelsManagerProvider;
        zf.a_2 authorizationInterceptorProvider = new SingletonSwitchingProvider<>(this, 18);
        authorizationInterceptor = !(authorizationInterceptorProvider instanceof he.a_2) ? new he.a_2<>(authorizationInterceptorProvider) : authorizationInterceptorProvider;
        zf.a_2 logoutInterceptorProvider = new SingletonSwitchingProvider<>(this, 19);
        logoutInterceptor = !(logoutInterceptorProvider instanceof he.a_2) ? new he.a_2<>(logoutInterceptorProvider) : logoutInterceptorProvider;
        zf.a_2 portInterceptorProvider = new SingletonSwitchingProvider<>(this, 20);
        portInterceptor = !(portInterceptorProvider instanceof he.a_2) ? new he.a_2<>(portInterceptorProvider) : portInterceptorProvider;
        zf.a_2 apiServiceProvider = new SingletonSwitchingProvider<>(this, 17);
        apiService = !(apiServiceProvider instanceof he.a_2) ? new he.a_2<>(apiServiceProvider) : apiServiceProvider;
        zf.a_2 controlUserDaoProvider = new SingletonSwitchingProvider<>(this, 21);
        controlUserDao = !(controlUserDaoProvider instanceof he.a_2) ? new he.a_2<>(controlUserDaoProvider) : controlUserDaoProvider;
        zf.a_2 cameraDaoProvider = new SingletonSwitchingProvider<>(this, 22);
        cameraDao = !(cameraDaoProvider instanceof he.a_2) ? new he.a_2<>(cameraDaoProvider) : cameraDaoProvider;
        zf.a_2 errorMessageMapperProvider = new SingletonSwitchingProvider<>(this, 23);
        errorMessageMapper = !(errorMessageMapperProvider instanceof he.a_2) ? new he.a_2<>(errorMessageMapperProvider) : errorMessageMapperProvider;
        zf.a_2 soundPlayerProvider = new SingletonSwitchingProvider<>(this, 24);
        soundPlayer = !(soundPlayerProvider instanceof he.a_2) ? new he.a_2<>(soundPlayerProvider) : soundPlayerProvider;
        zf.a_2 vibrationHelperProvider = new SingletonSwitchingProvider<>(this, 25);
        vibrationHelper = !(vibrationHelperProvider instanceof he.a_2) ? new he.a_2<>(vibrationHelperProvider) : vibrationHelperProvider;
        zf.a_2 getCamerasUseCaseProvider = new SingletonSwitchingProvider<>(this, 26);
        getCamerasUseCase = !(getCamerasUseCaseProvider instanceof he.a_2) ? new he.a_2<>(getCamerasUseCaseProvider) : getCamerasUseCaseProvider;
        zf.a_2 qrDecoderUseCaseProvider = new SingletonSwitchingProvider<>(this, 27);
        qrDecoderUseCase = !(qrDecoderUseCaseProvider instanceof he.a_2) ? new he.a_2<>(qrDecoderUseCaseProvider) : qrDecoderUseCaseProvider;
        zf.a_2 cyvazoBillingClientProvider = new SingletonSwitchingProvider<>(this, 28);
        cyvazoBillingClient = !(cyvazoBillingClientProvider instanceof he.a_2) ? new he.a_2<>(cyvazoBillingClientProvider) : cyvazoBillingClientProvider;
        zf.a_2 resourceStringProviderProvider = new SingletonSwitchingProvider<>(this, 29);
        resourceStringProvider = !(resourceStringProviderProvider instanceof he.a_2) ? new he.a_2<>(resourceStringProviderProvider) : resourceStringProviderProvider;
        zf.a_2 helpPageResolverProvider = new SingletonSwitchingProvider<>(this, 30);
        helpPageResolver = !(helpPageResolverProvider instanceof he.a_2) ? new he.a_2<>(helpPageResolverProvider) : helpPageResolverProvider;
    }

    @Override
    public void injectApp(App app) {
        app.cameraModelsManager = cameraModelsManager.get();
        app.cyvazoSettings = cyvazoSettings.get();
        // App gets a new UsageHistoryRepository from createRepositoryConfig(), not an instance
        // shared with the view models.
        app.usageHistoryRepository = createRepositoryConfig();
        app.analyticsManager = analyticsManager.get();
    }

    @Override
    public Set<Boolean> getBooleanSet() {
        int setConstant = o9.f_2.p;
        // The cast goes through a raw Set, so the element type is not checked here.
        return (Set<Boolean>) (Set) o9.j_2.v;
    }

    @Override
    public de.b_2 serviceComponentBuilder() {
        // Each call returns a new builder that shares this root component.
        return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Builds a new repository on every call. App, the ControlDetailsViewModel factory (twice) and
     * OpenWapploxxUseCase each get their own instance, built over the DAO and dispatcher providers
     * of this component.
     */
    public final UsageHistoryRepository createRepositoryConfig() {
        return new UsageHistoryRepository(usageHistoryDao.get(), hotKeyDao.get(), wapploxxDao.get(), coroutineScope.get());
    }

    /**
     * One provider class serves every root binding, and the id chooses which one. get() itself
     * constructs a new object on every call.
     */
    public static final class SingletonSwitchingProvider<T> implements zf.a_2<T> {
        public final CyvazoSingletonComponent singletonCImpl;
        public final int id;

        public SingletonSwitchingProvider(CyvazoSingletonComponent singletonCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.id = id;
        }

        @Override
        public T get() {
            // The whole switch sits in one try block, so checked exceptions from KeyStore,
            // SSLContext and SecureRandom need no handling in each case.
            try {
                switch (id) {
                    // CameraModelsManager depends on the okHttpClient (id 1) and json (id 2)
                    // providers, so its first request resolves both of them.
                    case 0:
                        {
                            Context context = t2.q_2.a(singletonCImpl.application);
                            c0_2 client = singletonCImpl.okHttpClient.get();
                            lh.a_2 json = singletonCImpl.json.get();
                            v.b_2.e(client, "okHttpClient");
                            v.b_2.e(json, "json");
                            return (T) new CameraModelsManager(context, client, json);
                        }
                    case 1:
                        {
                            // This client gets the builder's defaults and no interceptors. It is
                            // separate from the camera URL tester client (id 13) and from the API
                            // client built in case 17, so changing it affects neither.
                            c0_2.a_2 builder = new c0_2.a_2();
                            return (T) new c0_2(builder);
                        }
                    case 2:
                        {
                            // Only the contextual map gets an entry. The other four maps stay
                            // empty and are passed to the module as they are.
                            HashMap contextualSerializers = new HashMap<>();
                            HashMap polymorphicSerializers = new HashMap<>();
                            HashMap polymorphicDefaultSerializers = new HashMap<>();
                            HashMap polymorphicNames = new HashMap<>();
                            HashMap polymorphicDefaultDeserializers = new HashMap<>();
                            OffsetDateTimeSerializer serializer = OffsetDateTimeSerializer.INSTANCE;
                            ug.b_2 serializedClass = og.v_2.a(OffsetDateTime.class);
                            nh.a_2.a_3 contextualProvider = new nh.a_2.a_3(serializer);
                            // The map was created a few lines above, so registered is null here
                            // and this check cannot throw yet. It only matters if more
                            // registrations are added before this point. A provider equal to the
                            // existing one for the same class is accepted; a different one throws.
                            nh.a_2 registered = (nh.a_2) contextualSerializers.get(serializedClass);
                            if (registered != null && !v.b_2.a(registered, contextualProvider)) {
                                String message = "Contextual serializer or serializer provider for " + serializedClass
                                        + " already registered in this module";
                                throw new nh.c_2(message);
                            }
                            contextualSerializers.put(serializedClass, contextualProvider);
                            nh.b_2 serializersModule = new nh.b_2(contextualSerializers, polymorphicSerializers,
                                    polymorphicDefaultSerializers, polymorphicNames, polymorphicDefaultDeserializers);
                            // JsonBuilderAction receives the module that holds the OffsetDateTime
                            // serializer. Every binding that reads json (CameraModelsManager,
                            // settings, the API converter, MainActivity) depends on this case.
                            return (T) ie.a_2.b(null, new JsonBuilderAction(serializersModule), 1);
                        }
                    case 3:
                        {
                            // Settings depend on json (id 2). The database (id 5) and several
                            // other bindings depend on settings.
                            Context context = t2.q_2.a(singletonCImpl.application);
                            lh.a_2 json = singletonCImpl.json.get();
                            Objects.requireNonNull(singletonCImpl);
                            // A Java KeyStore must be loaded before use. Passing null loads the
                            // platform key store with no stream or password.
                            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                            keyStore.load(null);
                            // The alias and provider name select the key entry. Renaming the alias
                            // makes the encryptor use a different key entry.
                            KeyStoreKeyManager keyManager = new KeyStoreKeyManager("PreferenceDataStoreKey", keyStore,
                                    "AndroidKeyStore");
                            DataEncryptor encryptor = new DataEncryptor(keyManager);
                            v.b_2.e(json, "json");
                            // These defaults go to the serializer together with the encryptor and
                            // the JSON instance.
                            AppSettings settings = new AppSettings(false, null, null, false, false, null, null, false,
                                    false, false, false, null, false, false, 0, 0L, false, null, false, null, false,
                                    2097151);
                            AppSettingsSerializer serializer = new AppSettingsSerializer(encryptor, json, settings);
                            return (T) new CyvazoSettings(context, serializer);
                        }
                    case 4:
                        {
                            // The DAO comes from the database provider (id 5), so the first DAO
                            // request builds the database. The null check fails at once with a
                            // message naming the @Provides contract, instead of passing null on to
                            // dependants.
                            CyvazoDatabase database = singletonCImpl.database.get();
                            v.b_2.e(database, "database");
                            UsageHistoryDao dao = database.usageHistoryDao();
                            Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                            return (T) dao;
                        }
                    case 5:
                        {
                            // The database reads its passphrase from cyvazoSettings (id 3).
                            // Settings must therefore never depend on the database, or resolving
                            // either one would call back into the other's get().
                            Context context = t2.q_2.a(singletonCImpl.application);
                            CyvazoSettings settings = singletonCImpl.cyvazoSettings.get();
                            v.b_2.e(settings, "cyvazoSettings");
                            // The result of ReadPassphraseAction is cast to String. Null means no
                            // passphrase has been stored yet.
                            String storedPassphrase = (String) ke.c_2.L(null, new ReadPassphraseAction(settings, null),
                                    1, null);
                            char[] passphrase;
                            if (storedPassphrase != null) {
                                passphrase = storedPassphrase.toCharArray();
                                v.b_2.d(passphrase, "this as java.lang.String).toCharArray()");
                            } else {
                                // When no passphrase is stored, a random UUID string (36
                                // characters) becomes the passphrase. It is stored before the
                                // database is opened, so the next launch reads back the same
                                // value. Storing it only after creating the file could leave an
                                // encrypted database with no saved passphrase.
                                String newPassphrase = UUID.randomUUID().toString();
                                v.b_2.d(newPassphrase, "randomUUID().toString()");
                                ke.c_2.L(null, new StorePassphraseAction(settings, newPassphrase, null), 1, null);
                                passphrase = newPassphrase.toCharArray();
                                v.b_2.d(passphrase, "this as java.lang.String).toCharArray()");
                            }
                            // The check below and Room (configured below) both use the name
                            // "cyvazo_database". They must stay equal, or the check inspects a
                            // different file from the one Room opens.
                            File databasePath = context.getDatabasePath("cyvazo_database");
                            // Opens an existing database read-only to verify the passphrase; an unreadable one is deleted.
                            try {
                                // A missing file is not an error. Room creates it later with the
                                // current passphrase.
                                if (databasePath.exists()) {
                                    SQLiteDatabase existing = SQLiteDatabase.openDatabase(
                                            databasePath.getAbsolutePath(), passphrase, null, 1);
                                    v.b_2.d(existing, "openDatabase(databaseFil\u2026teDatabase.OPEN_READONLY)");
                                    ph.c_2.d(existing);
                                } else {
                                    zj.a_2.a.g("Database does not exist, will create new one");
                                }
                            } catch (SQLiteException exception) {
                                // Only SQLiteException is caught; any other failure propagates out
                                // of get(). The message and the exception are recorded and logged,
                                // and then the file is deleted. Room then starts an empty database
                                // keyed with the current passphrase, and every earlier row is
                                // lost.
                                ba.g_2 crashlytics = ba.g_2.a();
                                String message = "Failed to decrypt database with storedPassphrase";
                                y_2 core = crashlytics.a;
                                Objects.requireNonNull(core);
                                long elapsed = System.currentTimeMillis() - core.c;
                                fa.r_2 controller = core.f;
                                controller.d.b(new fa.s_2(controller, elapsed, message));
                                ba.g_2.a().b(exception);
                                zj.a_2.a_3 logger = zj.a_2.a;
                                logger.c(message);
                                logger.d(exception);
                                databasePath.delete();
                            }
                            // The same passphrase is passed to SupportFactory as bytes, so the
                            // file Room opens is keyed exactly like the one checked above.
                            byte[] passphraseBytes = SQLiteDatabase.getBytes(passphrase);
                            SupportFactory factory = new SupportFactory(passphraseBytes);
                            s1.p_2.b_2 migrationContainer = new s1.p_2.b_2();
                            // Every migration must be in this array. The container receives
                            // exactly these entries at the next registration call.
                            t1.b_2[] migrations = {DatabaseMigrations.first, DatabaseMigrations.second};
                            HashSet migrationVersions = new HashSet<>();
                            for (int index = 0; index < 2; index++) {
                                t1.b_2 migration = migrations[index];
                                migrationVersions.add(migration.a);
                                migrationVersions.add(migration.b);
                            }
                            migrationContainer.a(migrations);
                            Executor ioExecutor = i.a_2.p;
                            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                            // Mode 3 is used unless the device reports low RAM or the activity
                            // service is unavailable; in those cases mode 2 is used. Write-ahead
                            // logging is enabled further down only when configuration.g is 3.
                            int journalMode = activityManager != null && !activityManager.isLowRamDevice() ? 3 : 2;
                            // The same ioExecutor fills both executor slots, and the database name
                            // here must match the file checked above.
                            s1.i_2 configuration = new s1.i_2(context, "cyvazo_database", factory, migrationContainer,
                                    null, false, journalMode, ioExecutor, ioExecutor, null, false, true, null, null, null,
                                    null, null, null);
                            // Loads the generated Room implementation class by name.
                            String packageName = CyvazoDatabase.class.getPackage().getName();
                            // Example: package "com.bravenex.wapploxx.cyvazo.database" and canonical
                            // name "com.bravenex.wapploxx.cyvazo.database.CyvazoDatabase" give
                            // "CyvazoDatabase", then "CyvazoDatabase_Impl", then the full name
                            // "com.bravenex.wapploxx.cyvazo.database.CyvazoDatabase_Impl". A nested
                            // class Outer.Inner would give Outer_Inner_Impl. With an empty
                            // package, the bare name is loaded.
                            String canonicalName = CyvazoDatabase.class.getCanonicalName();
                            String implName = (!packageName.isEmpty()
                                    ? canonicalName.substring(packageName.length() + 1)
                                    : canonicalName).replace('.', '_') + "_Impl";
                            Object instance;
                            try {
                                // Instantiation is reflective, so the loaded class must keep an
                                // accessible no-argument constructor. Each of the three failures
                                // is turned into a RuntimeException that names CyvazoDatabase.
                                instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName,
                                        true, CyvazoDatabase.class.getClassLoader()).newInstance();
                            } catch (ClassNotFoundException exception) {
                                String message = android.support.v4.media.b_2.a("cannot find implementation for ")
                                        .append(CyvazoDatabase.class.getCanonicalName()).append(". ").append(implName)
                                        .append(" does not exist").toString();
                                throw new RuntimeException(message);
                            } catch (IllegalAccessException exception) {
                                String message = android.support.v4.media.b_2.a("Cannot access the constructor")
                                        .append(CyvazoDatabase.class.getCanonicalName()).toString();
                                throw new RuntimeException(message);
                            } catch (InstantiationException exception) {
                                String message = android.support.v4.media.b_2.a("Failed to create an instance of ")
                                        .append(CyvazoDatabase.class.getCanonicalName()).toString();
                                throw new RuntimeException(message);
                            }
                            s1.p_2 roomDatabase = (s1.p_2) instance;
                            // roomDatabase.d must be set here, because the open helper lookups and
                            // the write-ahead logging call below read it.
                            roomDatabase.d = roomDatabase.e(configuration);
                            // Auto migration specs: each spec class the database requires must
                            // match an instance in configuration.f. The search runs from the last
                            // index down, so when two instances match, the later one wins. A
                            // required class with no match throws IllegalArgumentException.
                            Set requiredSpecs = roomDatabase.g();
                            BitSet usedSpecs = new BitSet();
                            Iterator iterator = requiredSpecs.iterator();
                            while (true) {
                                boolean hasNext = iterator.hasNext();
                                int foundIndex = -1;
                                if (!hasNext) {
                                    break;
                                }
                                Class specClass = (Class) iterator.next();
                                for (int index = configuration.f.size() - 1; index >= 0; index--) {
                                    if (specClass.isAssignableFrom(configuration.f.get(index).getClass())) {
                                        usedSpecs.set(index);
                                        foundIndex = index;
                                        break;
                                    }
                                }
                                if (foundIndex < 0) {
                                    String message = android.support.v4.media.b_2.a("A required auto migration spec (")
                                            .append(specClass.getCanonicalName())
                                            .append(") is missing in the database configuration.").toString();
                                    throw new IllegalArgumentException(message);
                                }
                                roomDatabase.h.put(specClass, configuration.f.get(foundIndex));
                            }
                            // The reverse rule applies too. Every instance in configuration.f must
                            // have matched some required spec, otherwise the leftover spec throws.
                            for (int index = configuration.f.size() - 1; index >= 0; index--) {
                                if (!usedSpecs.get(index)) {
                                    throw new IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                                }
                            }
                            // An auto migration is added only when configuration.d.a has no entry
                            // under autoMigration.a yet. A migration already present under that
                            // key therefore takes precedence over the auto migration.
                            for (t1.b_2 autoMigration : roomDatabase.f(roomDatabase.h)) {
                                if (!Collections.unmodifiableMap(configuration.d.a).containsKey(autoMigration.a)) {
                                    configuration.d.a(autoMigration);
                                }
                            }
                            s1.v_2 copyOpenHelper = roomDatabase.o(s1.v_2.class, roomDatabase.d);
                            if (copyOpenHelper != null) {
                                copyOpenHelper.t = configuration;
                            }
                            if ((s1.c_2) roomDatabase.o(s1.c_2.class, roomDatabase.d) != null) {
                                Objects.requireNonNull(roomDatabase.e);
                                throw null;
                            }
                            // Write-ahead logging follows the journal mode chosen above: on when
                            // it is 3, off when it is 2.
                            boolean writeAheadLogging = configuration.g == 3;
                            roomDatabase.d.setWriteAheadLoggingEnabled(writeAheadLogging);
                            roomDatabase.g = null;
                            roomDatabase.b = configuration.h;
                            Executor transactionExecutor = configuration.i;
                            roomDatabase.c = new s1.y_2(transactionExecutor);
                            roomDatabase.f = false;
                            // Type converters follow the same two rules as the auto migration
                            // specs. Every converter class a DAO requires must match an instance
                            // in configuration.e, with the last match winning, and every instance
                            // provided must be used by some DAO.
                            Map converterClasses = roomDatabase.h();
                            BitSet usedConverters = new BitSet();
                            for (Map.Entry entry : (Set<Map.Entry>) converterClasses.entrySet()) {
                                Class daoClass = (Class) entry.getKey();
                                for (Class converterClass : (List<Class>) entry.getValue()) {
                                    int index = configuration.e.size() - 1;
                                    while (true) {
                                        if (index < 0) {
                                            index = -1;
                                            break;
                                        }
                                        if (converterClass.isAssignableFrom(configuration.e.get(index).getClass())) {
                                            usedConverters.set(index);
                                            break;
                                        }
                                        index--;
                                    }
                                    // A missing converter throws, naming both the converter and
                                    // the DAO that needs it.
                                    if (index < 0) {
                                        String message = "A required type converter (" + converterClass + ") for "
                                                + daoClass.getCanonicalName()
                                                + " is missing in the database configuration.";
                                        throw new IllegalArgumentException(message);
                                    }
                                    roomDatabase.m.put(converterClass, configuration.e.get(index));
                                }
                            }
                            for (int index = configuration.e.size() - 1; index >= 0; index--) {
                                if (!usedConverters.get(index)) {
                                    String message = "Unexpected type converter " + configuration.e.get(index)
                                            + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.";
                                    throw new IllegalArgumentException(message);
                                }
                            }
                            return (T) roomDatabase;
                        }
                    case 6:
                        {
                            // Same pattern as case 4: the DAO is read from the database provider
                            // and null is rejected.
                            CyvazoDatabase database = singletonCImpl.database.get();
                            v.b_2.e(database, "database");
                            HotKeyDao dao = database.hotKeyDao();
                            Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                            return (T) dao;
                        }
                    case 7:
                        {
                            // Same pattern as case 4.
                            CyvazoDatabase database = singletonCImpl.database.get();
                            v.b_2.e(database, "database");
                            WapploxxDao dao = database.wapploxxDao();
                            Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                            return (T) dao;
                        }
                    case 8:
                        {
                            // The field is named coroutineScope but holds r0_2.b. CameraSession in
                            // case 12 reads r0_2.b directly, so changing this binding would not
                            // change what CameraSession receives.
                            xg.c0_2 dispatcher = r0_2.b;
                            Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
                            return (T) dispatcher;
                        }
                    case 9:
                        {
                            Context context = t2.q_2.a(singletonCImpl.application);
                            CyvazoSettings settings = singletonCImpl.cyvazoSettings.get();
                            v.b_2.e(settings, "cyvazoSettings");
                            return (T) new AnalyticsManagerImpl(context, settings);
                        }
                    case 10:
                        {
                            // Same pattern as case 4.
                            CyvazoDatabase database = singletonCImpl.database.get();
                            v.b_2.e(database, "database");
                            DravarenControlDao dao = database.dravarenControlDao();
                            Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                            return (T) dao;
                        }
                    case 11:
                        {
                            qj.c_2 defaultBuilder = qj.b_2.r;
                            qj.c_2 builder = new qj.c_2();
                            // The index is added to the builder's list, which is created on first
                            // use. The bus is built from this new builder, not from qj.b_2.r.
                            EventBusIndex index = new EventBusIndex();
                            if (builder.b == null) {
                                builder.b = new ArrayList<>();
                            }
                            builder.b.add(index);
                            return (T) new qj.b_2(builder);
                        }
                    case 12:
                        {
                            // CameraSession depends on cameraModelsManager (id 0) and on the
                            // camera URL tester client (id 13), not on the plain okHttpClient.
                            CameraModelsManager manager = singletonCImpl.cameraModelsManager.get();
                            c0_2 testerClient = singletonCImpl.cameraUrlTesterClient.get();
                            v.b_2.e(manager, "cameraModelsManager");
                            v.b_2.e(testerClient, "cameraUrlTesterClient");
                            return (T) new CameraSession(manager, r0_2.b, testerClient);
                        }
                    case 13:
                        {
                            // Client for testing camera URLs with its own trust manager and hostname verifier.
                            TrustManager[] trustManagers = {new CameraTrustManager()};
                            // Every timeout value set on this builder is 5 seconds (5L with
                            // TimeUnit.SECONDS).
                            c0_2.a_2 builder = new c0_2.a_2();
                            DateTimeFormatter formatter = DateFormats.formatter;
                            TimeUnit unit = TimeUnit.SECONDS;
                            builder.b(5L, unit);
                            builder.v_3 = ph.c_2.b("timeout", 5L, unit);
                            builder.b(5L, unit);
                            SSLContext sslContext = SSLContext.getInstance("TLS");
                            // SHA1PRNG must be offered by an installed provider. Otherwise
                            // getInstance throws NoSuchAlgorithmException, which sneakyThrow
                            // passes on unchanged.
                            sslContext.init(null, trustManagers, SecureRandom.getInstance("SHA1PRNG"));
                            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                            v.b_2.d(socketFactory, "sslSocketFactory");
                            // The cast requires CameraTrustManager to implement X509TrustManager,
                            // or it throws ClassCastException the first time this client is
                            // requested. The same trust manager object goes both into the SSL
                            // context and to the builder.
                            builder.d(socketFactory, (X509TrustManager) trustManagers[0]);
                            builder.c(CameraHostnameVerifier.INSTANCE);
                            return (T) new c0_2(builder);
                        }
                    case 14:
                        {
                            // The tunnels manager depends on dravarenEdgeClient (id 15), which
                            // depends on cbor (id 16), so the first request for id 14 resolves all
                            // three.
                            DravarenEdgeClient client = singletonCImpl.dravarenEdgeClient.get();
                            return (T) new CameraTunnelsManager(client);
                        }
                    case 15:
                        {
                            Context context = t2.q_2.a(singletonCImpl.application);
                            hh.a_2 cbor = singletonCImpl.cbor.get();
                            v.b_2.e(cbor, "cbor");
                            return (T) new DravarenEdgeClient(cbor, context);
                        }
                    case 16:
                        {
                            // A new hh.b_2 is built from the three fields read from hh.a_2.d, so
                            // it starts with the same values as hh.a_2.d.
                            hh.a_2 defaultCbor = hh.a_2.d;
                            v.b_2.e(defaultCbor, "from");
                            boolean encodeDefaults = defaultCbor.a;
                            boolean ignoreUnknownKeys = defaultCbor.b;
                            nh.d_2 serializersModule = defaultCbor.c;
                            return (T) new hh.b_2(encodeDefaults, ignoreUnknownKeys, serializersModule);
                        }
                    case 17:
                        {
                            // The API uses its own client, built here, so changes to okHttpClient
                            // (id 1) do not reach API calls.
                            lh.a_2 json = singletonCImpl.json.get();
                            AuthHeaderInterceptor authorizationInterceptor = singletonCImpl.authorizationInterceptor.get();
                            UnauthorizedLogInterceptor logoutInterceptor = singletonCImpl.logoutInterceptor.get();
                            RequestIdInterceptor portInterceptor = singletonCImpl.portInterceptor.get();
                            v.b_2.e(json, "json");
                            v.b_2.e(authorizationInterceptor, "authorizationInterceptor");
                            v.b_2.e(logoutInterceptor, "logoutInterceptor");
                            v.b_2.e(portInterceptor, "portInterceptor");
                            c0_2.a_2 clientBuilder = new c0_2.a_2();
                            // The three interceptors come from the same provider fields that
                            // LoginUseCase and LogoutUseCase read. They are added in this order:
                            // portInterceptor, authorizationInterceptor, logoutInterceptor.
                            clientBuilder.c.add(portInterceptor);
                            clientBuilder.c.add(authorizationInterceptor);
                            clientBuilder.c.add(logoutInterceptor);
                            c0_2 client = new c0_2(clientBuilder);
                            wj.y_2.b_2 retrofitBuilder = new wj.y_2.b_2();
                            retrofitBuilder.b = client;
                            // The base URL is fixed to the loopback address, and ApiService paths
                            // are resolved against it.
                            retrofitBuilder.a("http://127.0.0.1");
                            a0_2.a_2 mediaTypeCompanion = a0_2.f;
                            // Request and response bodies use the shared json instance with the
                            // media type application/json.
                            wj.f_2.a_2 converterFactory = l8.l_2.s(json, a0_2.a_2.a("application/json"));
                            retrofitBuilder.d.add(converterFactory);
                            ApiCallAdapterFactory callAdapterFactory = new ApiCallAdapterFactory(1);
                            retrofitBuilder.e.add(callAdapterFactory);
                            ApiService service = retrofitBuilder.b().a(ApiService.class);
                            Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
                            return (T) service;
                        }
                    case 18:
                        return (T) new AuthHeaderInterceptor();
                    case 19:
                        {
                            // The unauthorized-log interceptor gets the event bus from id 11.
                            // MainActivity and MainActivityViewModel read it from the same
                            // provider field.
                            qj.b_2 eventBus = singletonCImpl.eventBus.get();
                            v.b_2.e(eventBus, "eventBus");
                            return (T) new UnauthorizedLogInterceptor(eventBus);
                        }
                    case 20:
                        return (T) new RequestIdInterceptor(null, 1);
                    case 21:
                        {
                            CyvazoDatabase database = singletonCImpl.database.get();
                            v.b_2.e(database, "database");
                            ControlUserDao dao = database.controlUserDao();
                            Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                            return (T) dao;
                        }
                    case 22:
                        {
                            CyvazoDatabase database = singletonCImpl.database.get();
                            v.b_2.e(database, "database");
                            CameraDao dao = database.cameraDao();
                            Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                            return (T) dao;
                        }
                    case 23:
                        {
                            Application application = y2.d_2.a(singletonCImpl.application);
                            return (T) new ErrorMessageMapper(application);
                        }
                    case 24:
                        {
                            Application application = y2.d_2.a(singletonCImpl.application);
                            return (T) new SoundPlayer(application);
                        }
                    case 25:
                        {
                            Application application = y2.d_2.a(singletonCImpl.application);
                            return (T) new VibrationHelper(application);
                        }
                    case 26:
                        {
                            // GetCamerasUseCase combines cameraDao (id 22), cameraTunnelsManager
                            // (id 14) and the dispatcher (id 8).
                            CameraDao dao = singletonCImpl.cameraDao.get();
                            CameraTunnelsManager tunnelsManager = singletonCImpl.cameraTunnelsManager.get();
                            xg.c0_2 dispatcher = singletonCImpl.coroutineScope.get();
                            return (T) new GetCamerasUseCase(dao, tunnelsManager, dispatcher);
                        }
                    case 27:
                        {
                            Context context = t2.q_2.a(singletonCImpl.application);
                            xg.c0_2 dispatcher = singletonCImpl.coroutineScope.get();
                            return (T) new QRDecoderUseCase(context, dispatcher);
                        }
                    case 28:
                        {
                            Context context = t2.q_2.a(singletonCImpl.application);
                            // The billing client reads settings, so its first request also builds
                            // CyvazoSettings and the key store entry it uses.
                            CyvazoSettings settings = singletonCImpl.cyvazoSettings.get();
                            v.b_2.e(settings, "cyvazoSettings");
                            return (T) new CyvazoBillingClient(context, settings);
                        }
                    case 29:
                        {
                            Context context = t2.q_2.a(singletonCImpl.application);
                            return (T) new ResourceStringProvider(context);
                        }
                    case 30:
                        {
                            Context context = t2.q_2.a(singletonCImpl.application);
                            return (T) new HelpPageResolver(context);
                        }
                    // An id outside 0 to 30 fails with AssertionError instead of returning null.
                    default: throw new AssertionError(id);
                }
            } catch (Throwable thrown) {
                // Errors and runtime exceptions pass through unwrapped as well. Callers see the
                // original type even though get() declares no checked exception.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions from the key store and SSL setup unchanged.
        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }

    /**
     * The retained component. It holds the lifecycle, AppNavigator and DialogManager that every
     * activity, view model and fragment component built under it reads.
     */
    public static final class ActivityRetainedCImpl extends ActivityRetainedC {
        public final ActivityRetainedCImpl activityRetainedCImpl = this;
        public final CyvazoSingletonComponent singletonCImpl;
        public zf.a_2 activityRetainedLifecycleProvider;
        public zf.a_2<AppNavigator> appNavigator;
        public zf.a_2<DialogManager> dialogManager;

        public ActivityRetainedCImpl(CyvazoSingletonComponent singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
            // Ids 0 to 2 must match the branches in SwitchingProvider.get().
            zf.a_2 lifecycleProvider = new SwitchingProvider<>(singletonCImpl, this, 0);
            Object uninitialized = he.a_2.c;
            activityRetainedLifecycleProvider = !(lifecycleProvider instanceof he.a_2) ? new he.a_2<>(lifecycleProvider) : lifecycleProvider;
            zf.a_2 appNavigatorProvider = new SwitchingProvider<>(singletonCImpl, this, 1);
            appNavigator = !(appNavigatorProvider instanceof he.a_2) ? new he.a_2<>(appNavigatorProvider) : appNavigatorProvider;
            zf.a_2 dialogManagerProvider = new SwitchingProvider<>(singletonCImpl, this, 2);
            dialogManager = !(dialogManagerProvider instanceof he.a_2) ? new he.a_2<>(dialogManagerProvider) : dialogManagerProvider;
        }

        @Override
        public de.a_2 activityComponentBuilder() {
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public ae.a_2 getActivityRetainedLifecycle() {
            // Provider 0 must build an object assignable to ae.a_2, or this cast fails.
            return (ae.a_2) activityRetainedLifecycleProvider.get();
        }

        /**
         * Both component arguments are ignored because none of its three products takes
         * dependencies. Any other id throws AssertionError.
         */
        public static final class SwitchingProvider<T> implements zf.a_2<T> {
            public final int id;

            public SwitchingProvider(CyvazoSingletonComponent singletonCImpl,
                    ActivityRetainedCImpl activityRetainedCImpl, int id) {
                this.id = id;
            }

            @Override
            public T get() {
                int providerId = id;
                if (providerId != 0) {
                    if (providerId != 1) {
                        if (providerId != 2) {
                            throw new AssertionError(id);
                        }
                        return (T) new DialogManager();
                    }
                    return (T) new AppNavigator();
                }
                return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
            }
        }
    }

    /**
     * View model providers are assigned without a wrapper, so each get() constructs a new view
     * model with new use cases. Each index passed here must match its switch case and a key in
     * getHiltViewModelMap.
     */
    public static final class ViewModelCImpl extends ViewModelC {
        public final ViewModelCImpl viewModelCImpl = this;
        public final CyvazoSingletonComponent singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public zf.a_2<AddControlManualViewModel> addControlManualViewModelProvider;
        public zf.a_2<AddControlViewModel> addControlViewModelProvider;
        public zf.a_2<AppPinNoteViewModel> appPinNoteViewModelProvider;
        public zf.a_2<AppSettingsViewModel> appSettingsViewModelProvider;
        public zf.a_2<AutoLoginViewModel> autoLoginViewModelProvider;
        public zf.a_2<CamerasPagerViewModel> camerasPagerViewModelProvider;
        public zf.a_2<CamerasViewModel> camerasViewModelProvider;
        public zf.a_2<ChangeAppPinViewModel> changeAppPinViewModelProvider;
        public zf.a_2<ControlsViewModel> controlsViewModelProvider;
        public zf.a_2<GdprNoteViewModel> gdprNoteViewModelProvider;
        public zf.a_2<LoginViewModel> loginViewModelProvider;
        public zf.a_2<MainActivityViewModel> mainActivityViewModelProvider;
        public zf.a_2<PlanViewModel> planViewModelProvider;
        public zf.a_2<SetupAppPinViewModel> setupAppPinViewModelProvider;
        public zf.a_2<SubscriptionViewModel> subscriptionViewModelProvider;
        public zf.a_2<PelneRaViewModel> pelneRaViewModelProvider;

        public ViewModelCImpl(CyvazoSingletonComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                SavedStateHandle savedStateHandle) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            addControlManualViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 0);
            addControlViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 1);
            appPinNoteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 2);
            appSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 3);
            autoLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 4);
            camerasPagerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 5);
            camerasViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 6);
            changeAppPinViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 7);
            controlsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 8);
            gdprNoteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 9);
            loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 10);
            mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 11);
            planViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 12);
            setupAppPinViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 13);
            subscriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 14);
            pelneRaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, this, 15);
        }

        /**
         * Creates a new AddControlUseCase, with its own new InsertControlUserUseCase, on every
         * call.
         */
        public static AddControlUseCase createAddControlUseCase(ViewModelCImpl viewModelCImpl) {
            return new AddControlUseCase(viewModelCImpl.singletonCImpl.qrDecoderUseCase.get(),
                    viewModelCImpl.singletonCImpl.dravarenControlDao.get(), viewModelCImpl.createInsertControlUserUseCase(),
                    t2.q_2.a(viewModelCImpl.singletonCImpl.application), viewModelCImpl.singletonCImpl.coroutineScope.get());
        }

        /**
         * A new instance on every call; ActivityCImpl.createGetControlsUseCase builds the same
         * thing.
         */
        public static GetControlsUseCase createGetControlsUseCase(ViewModelCImpl viewModelCImpl) {
            return new GetControlsUseCase(viewModelCImpl.singletonCImpl.dravarenControlDao.get(),
                    viewModelCImpl.singletonCImpl.usageHistoryDao.get(), viewModelCImpl.singletonCImpl.coroutineScope.get());
        }

        /**
         * A new instance on every call. ChangeAppPinViewModel and SetupAppPinViewModel each get
         * their own.
         */
        public static SetPinUseCase createSetPinUseCase(ViewModelCImpl viewModelCImpl) {
            return new SetPinUseCase(viewModelCImpl.singletonCImpl.cyvazoSettings.get(),
                    viewModelCImpl.singletonCImpl.coroutineScope.get());
        }

        @Override
        public Map<String, zf.a_2<ViewModel>> getHiltViewModelMap() {
            // 16 is the number of entries. Keep it equal to the count of c() calls below.
            h5_2.e(16, "expectedSize");
            o9.e_2.a_2 builder = new o9.e_2.a_2<>(16);
            // Keys are fully qualified class names. They must equal the 16 names listed in
            // ActivityCImpl.getHiltInternalFactoryFactory.
            builder.c("com.bravenex.wapploxx.cyvazo.screen.add.AddControlManualViewModel", addControlManualViewModelProvider);
            builder.c("com.bravenex.wapploxx.cyvazo.screen.add.AddControlViewModel", addControlViewModelProvider);
            builder.c("com.bravenex.wapploxx.cyvazo.screen.onboard.AppPinNoteViewModel", appPinNoteViewModelProvider);
            builder.c("com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsViewModel", appSettingsViewModelProvider);
            builder.c("com.bravenex.wapploxx.cyvazo.screen.settings.autologin.AutoLoginViewModel", autoLoginViewModelProvider);
            builder.c("com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerViewModel", camerasPagerViewModelProvider);
            builder.c("com.bravenex.wapploxx.cyvazo.screen.cameras.CamerasViewModel", camerasViewModelProvider);
            builder.c("com.bravenex.wapploxx.cyvazo.screen.settings.changepin.ChangeAppPinViewModel", changeAppPinViewModelProvider);
            builder.c("com.bravenex.wapploxx.cyvazo.screen.controls.ControlsViewModel", controlsViewModelProvider);
            builder.c("com.bravenex.wapploxx.cyvazo.screen.onboard.GdprNoteViewModel", gdprNoteViewModelProvider);
            builder.c("com.bravenex.wapploxx.cyvazo.screen.login.LoginViewModel", loginViewModelProvider);
            builder.c("com.bravenex.wapploxx.cyvazo.activity.MainActivityViewModel", mainActivityViewModelProvider);
            builder.c("com.bravenex.wapploxx.cyvazo.screen.subscription.plan.PlanViewModel", planViewModelProvider);
            builder.c("com.bravenex.wapploxx.cyvazo.screen.onboard.SetupAppPinViewModel", setupAppPinViewModelProvider);
            builder.c("com.bravenex.wapploxx.cyvazo.screen.subscription.intro.SubscriptionViewModel", subscriptionViewModelProvider);
            builder.c("com.bravenex.wapploxx.cyvazo.screen.settings.pelnera.PelneRaViewModel", pelneRaViewModelProvider);
            return builder.a();
        }

        /**
         * A new instance on every call, over the controlUserDao, usageHistoryDao and dispatcher
         * providers.
         */
        public final InsertControlUserUseCase createInsertControlUserUseCase() {
            return new InsertControlUserUseCase(singletonCImpl.controlUserDao.get(), singletonCImpl.usageHistoryDao.get(),
                    singletonCImpl.coroutineScope.get());
        }

        public static final class SwitchingProvider<T> implements zf.a_2<T> {
            public final CyvazoSingletonComponent singletonCImpl;
            public final ActivityRetainedCImpl activityRetainedCImpl;
            public final ViewModelCImpl viewModelCImpl;
            public final int id;

            public SwitchingProvider(CyvazoSingletonComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                    ViewModelCImpl viewModelCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @Override
            public T get() {
                // There is no try block here because none of these cases throws a checked
                // exception.
                switch (id) {
                    case 0:
                        {
                            AddControlUseCase addControlUseCase = ViewModelCImpl.createAddControlUseCase(viewModelCImpl);
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                            QRDecoderUseCase qrDecoderUseCase = singletonCImpl.qrDecoderUseCase.get();
                            return (T) new AddControlManualViewModel(addControlUseCase, appNavigator, dialogManager,
                                    qrDecoderUseCase);
                        }
                    case 1:
                        {
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            AddControlUseCase addControlUseCase = ViewModelCImpl.createAddControlUseCase(viewModelCImpl);
                            DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                            // ControlRepository is built from a DravarenEdgeClient here. The fragment
                            // factories build it from a DravarenControlDao (case 4) and from a
                            // ControlUserDao (case 12).
                            ViewModelCImpl component = viewModelCImpl;
                            DravarenEdgeClient dravarenEdgeClient = component.singletonCImpl.dravarenEdgeClient.get();
                            xg.c0_2 dispatcher = component.singletonCImpl.coroutineScope.get();
                            ControlRepository controlRepository = new ControlRepository(dravarenEdgeClient, dispatcher);
                            return (T) new AddControlViewModel(appNavigator, addControlUseCase, dialogManager,
                                    controlRepository);
                        }
                    case 2:
                        {
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                            return (T) new AppPinNoteViewModel(appNavigator, cyvazoSettings);
                        }
                    case 3:
                        {
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                            GetControlsUseCase getControlsUseCase = ViewModelCImpl.createGetControlsUseCase(viewModelCImpl);
                            CyvazoBillingClient billingClient = singletonCImpl.cyvazoBillingClient.get();
                            return (T) new AppSettingsViewModel(appNavigator, cyvazoSettings, getControlsUseCase,
                                    billingClient);
                        }
                    case 4:
                        {
                            CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                            GetControlsUseCase getControlsUseCase = ViewModelCImpl.createGetControlsUseCase(viewModelCImpl);
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            return (T) new AutoLoginViewModel(cyvazoSettings, getControlsUseCase, appNavigator);
                        }
                    case 5:
                        {
                            // CameraUseCase.Factory receives the provider fields themselves, not
                            // values resolved from them.
                            CyvazoSingletonComponent component = viewModelCImpl.singletonCImpl;
                            zf.a_2<CameraSession> sessionProvider = component.cameraSession;
                            zf.a_2<xg.c0_2> dispatcherProvider = component.coroutineScope;
                            CameraUseCase.Factory cameraUseCaseFactory = new CameraUseCase.Factory(sessionProvider,
                                    dispatcherProvider);
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            AnalyticsManager analyticsManager = singletonCImpl.analyticsManager.get();
                            ResourceStringProvider resourceStringProvider = singletonCImpl.resourceStringProvider.get();
                            Context context = t2.q_2.a(singletonCImpl.application);
                            HelpPageResolver helpPageResolver = singletonCImpl.helpPageResolver.get();
                            return (T) new CamerasPagerViewModel(cameraUseCaseFactory, appNavigator, analyticsManager,
                                    resourceStringProvider, context, helpPageResolver);
                        }
                    case 6:
                        {
                            GetCamerasUseCase getCamerasUseCase = singletonCImpl.getCamerasUseCase.get();
                            CyvazoSingletonComponent component = viewModelCImpl.singletonCImpl;
                            zf.a_2<CameraSession> sessionProvider = component.cameraSession;
                            zf.a_2<xg.c0_2> dispatcherProvider = component.coroutineScope;
                            CameraUseCase.Factory cameraUseCaseFactory = new CameraUseCase.Factory(sessionProvider,
                                    dispatcherProvider);
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            CameraTunnelsManager cameraTunnelsManager = singletonCImpl.cameraTunnelsManager.get();
                            return (T) new CamerasViewModel(getCamerasUseCase, cameraUseCaseFactory, appNavigator,
                                    cameraTunnelsManager);
                        }
                    case 7:
                        {
                            SetPinUseCase setPinUseCase = ViewModelCImpl.createSetPinUseCase(viewModelCImpl);
                            CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                            return (T) new ChangeAppPinViewModel(setPinUseCase, cyvazoSettings);
                        }
                    case 8:
                        {
                            GetControlsUseCase getControlsUseCase = ViewModelCImpl.createGetControlsUseCase(viewModelCImpl);
                            AnalyticsManager analyticsManager = singletonCImpl.analyticsManager.get();
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                            return (T) new ControlsViewModel(getControlsUseCase, analyticsManager, appNavigator,
                                    dialogManager);
                        }
                    case 9:
                        {
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                            ResourceStringProvider resourceStringProvider = singletonCImpl.resourceStringProvider.get();
                            HelpPageResolver helpPageResolver = singletonCImpl.helpPageResolver.get();
                            return (T) new GdprNoteViewModel(appNavigator, cyvazoSettings, resourceStringProvider,
                                    helpPageResolver);
                        }
                    case 10:
                        {
                            // LoginUseCase and LogoutUseCase are assembled inline, new for this
                            // view model. Both read apiService, authorizationInterceptor and
                            // dravarenEdgeClient from the root component, and LogoutUseCase also
                            // takes the retained dialogManager.
                            ViewModelCImpl loginComponent = viewModelCImpl;
                            ApiService loginApi = loginComponent.singletonCImpl.apiService.get();
                            AuthHeaderInterceptor loginAuthorization = loginComponent.singletonCImpl.authorizationInterceptor.get();
                            ControlUserDao controlUserDao = loginComponent.singletonCImpl.controlUserDao.get();
                            CyvazoSettings cyvazoSettings = loginComponent.singletonCImpl.cyvazoSettings.get();
                            UsageHistoryDao usageHistoryDao = loginComponent.singletonCImpl.usageHistoryDao.get();
                            DravarenEdgeClient loginDravarenClient = loginComponent.singletonCImpl.dravarenEdgeClient.get();
                            DravarenControlDao dravarenControlDao = loginComponent.singletonCImpl.dravarenControlDao.get();
                            RequestIdInterceptor portInterceptor = loginComponent.singletonCImpl.portInterceptor.get();
                            xg.c0_2 loginDispatcher = loginComponent.singletonCImpl.coroutineScope.get();
                            LoginUseCase loginUseCase = new LoginUseCase(loginApi, loginAuthorization, controlUserDao,
                                    cyvazoSettings, usageHistoryDao, loginDravarenClient, dravarenControlDao, portInterceptor,
                                    loginDispatcher);
                            ViewModelCImpl logoutComponent = viewModelCImpl;
                            ApiService logoutApi = logoutComponent.singletonCImpl.apiService.get();
                            AuthHeaderInterceptor logoutAuthorization = logoutComponent.singletonCImpl.authorizationInterceptor.get();
                            DravarenEdgeClient logoutDravarenClient = logoutComponent.singletonCImpl.dravarenEdgeClient.get();
                            DialogManager logoutDialogManager = logoutComponent.activityRetainedCImpl.dialogManager.get();
                            CameraSession cameraSession = logoutComponent.singletonCImpl.cameraSession.get();
                            xg.c0_2 logoutDispatcher = logoutComponent.singletonCImpl.coroutineScope.get();
                            LogoutUseCase logoutUseCase = new LogoutUseCase(logoutApi, logoutAuthorization,
                                    logoutDravarenClient, logoutDialogManager, cameraSession, logoutDispatcher);
                            DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                            // These use cases are separate from the LoginUseCase above; each call
                            // to this case builds all of them again.
                            InsertControlUserUseCase insertControlUserUseCase = viewModelCImpl.createInsertControlUserUseCase();
                            AddControlUseCase addControlUseCase = ViewModelCImpl.createAddControlUseCase(viewModelCImpl);
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            ErrorMessageMapper errorMessageMapper = singletonCImpl.errorMessageMapper.get();
                            return (T) new LoginViewModel(loginUseCase, logoutUseCase, dialogManager,
                                    insertControlUserUseCase, addControlUseCase, appNavigator, errorMessageMapper);
                        }
                    case 11:
                        {
                            qj.b_2 eventBus = singletonCImpl.eventBus.get();
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                            CyvazoBillingClient billingClient = singletonCImpl.cyvazoBillingClient.get();
                            CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                            GetControlsUseCase getControlsUseCase = ViewModelCImpl.createGetControlsUseCase(viewModelCImpl);
                            AnalyticsManager analyticsManager = singletonCImpl.analyticsManager.get();
                            return (T) new MainActivityViewModel(eventBus, appNavigator, dialogManager, billingClient,
                                    cyvazoSettings, getControlsUseCase, analyticsManager);
                        }
                    case 12:
                        {
                            DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                            CyvazoBillingClient billingClient = singletonCImpl.cyvazoBillingClient.get();
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            ResourceStringProvider resourceStringProvider = singletonCImpl.resourceStringProvider.get();
                            CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                            return (T) new PlanViewModel(dialogManager, billingClient, appNavigator,
                                    resourceStringProvider, cyvazoSettings);
                        }
                    case 13:
                        {
                            SetPinUseCase setPinUseCase = ViewModelCImpl.createSetPinUseCase(viewModelCImpl);
                            return (T) new SetupAppPinViewModel(setPinUseCase);
                        }
                    case 14:
                        {
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            return (T) new SubscriptionViewModel(appNavigator);
                        }
                    case 15:
                        {
                            CameraModelsManager cameraModelsManager = singletonCImpl.cameraModelsManager.get();
                            AnalyticsManager analyticsManager = singletonCImpl.analyticsManager.get();
                            DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                            Context context = t2.q_2.a(singletonCImpl.application);
                            HelpPageResolver helpPageResolver = singletonCImpl.helpPageResolver.get();
                            CyvazoBillingClient billingClient = singletonCImpl.cyvazoBillingClient.get();
                            return (T) new PelneRaViewModel(cameraModelsManager, analyticsManager, dialogManager,
                                    appNavigator, cyvazoSettings, context, helpPageResolver, billingClient);
                        }
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * The activity component. It adds no bindings of its own and reads from the root and retained
     * components.
     */
    public static final class ActivityCImpl extends ActivityC {
        public final ActivityCImpl activityCImpl = this;
        public final CyvazoSingletonComponent singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;

        public ActivityCImpl(CyvazoSingletonComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                Activity activity) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ee.a_2.c_2 getHiltInternalFactoryFactory() {
            Application application = y2.d_2.a(singletonCImpl.application);
            // keys[0] to keys[5] are set directly, and the 10 entries of remainingKeys are copied
            // to indexes 6 to 15. That makes 6 + 10 = 16, which equals both the array length and
            // the count passed to o9.f_2.p. Adding a view model means growing the array, the count
            // and the copy length together, and adding the matching map entry in ViewModelCImpl.
            String[] remainingKeys = {"com.bravenex.wapploxx.cyvazo.screen.cameras.CamerasViewModel",
                    "com.bravenex.wapploxx.cyvazo.screen.settings.changepin.ChangeAppPinViewModel",
                    "com.bravenex.wapploxx.cyvazo.screen.controls.ControlsViewModel",
                    "com.bravenex.wapploxx.cyvazo.screen.onboard.GdprNoteViewModel",
                    "com.bravenex.wapploxx.cyvazo.screen.login.LoginViewModel",
                    "com.bravenex.wapploxx.cyvazo.activity.MainActivityViewModel",
                    "com.bravenex.wapploxx.cyvazo.screen.subscription.plan.PlanViewModel",
                    "com.bravenex.wapploxx.cyvazo.screen.onboard.SetupAppPinViewModel",
                    "com.bravenex.wapploxx.cyvazo.screen.subscription.intro.SubscriptionViewModel",
                    "com.bravenex.wapploxx.cyvazo.screen.settings.pelnera.PelneRaViewModel"};
            int setConstant = o9.f_2.p;
            l8.l_2.c(true, "the total number of elements must fit in an int");
            Object[] keys = new Object[16];
            keys[0] = "com.bravenex.wapploxx.cyvazo.screen.add.AddControlManualViewModel";
            keys[1] = "com.bravenex.wapploxx.cyvazo.screen.add.AddControlViewModel";
            keys[2] = "com.bravenex.wapploxx.cyvazo.screen.onboard.AppPinNoteViewModel";
            keys[3] = "com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsViewModel";
            keys[4] = "com.bravenex.wapploxx.cyvazo.screen.settings.autologin.AutoLoginViewModel";
            keys[5] = "com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerViewModel";
            System.arraycopy(remainingKeys, 0, keys, 6, 10);
            o9.f_2<String> viewModelKeys = o9.f_2.p(16, keys);
            // Each call creates a new ViewModelCBuilder bound to this activity's retained
            // component.
            ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
            return new ee.a_2.c_2(application, viewModelKeys, viewModelCBuilder);
        }

        @Override
        public void injectMainActivity(MainActivity activity) {
            activity.appNavigator = activityRetainedCImpl.appNavigator.get();
            activity.dialogManager = activityRetainedCImpl.dialogManager.get();
            activity.cyvazoSettings = singletonCImpl.cyvazoSettings.get();
            createGetControlsUseCase();
            activity.analyticsManager = singletonCImpl.analyticsManager.get();
            activity.eventBus = singletonCImpl.eventBus.get();
            activity.json = singletonCImpl.json.get();
        }

        @Override
        public de.c_2 fragmentComponentBuilder() {
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        /**
         * A new instance on every call. The AskPinViewModel factory uses it.
         */
        public final GetControlsUseCase createGetControlsUseCase() {
            return new GetControlsUseCase(singletonCImpl.dravarenControlDao.get(), singletonCImpl.usageHistoryDao.get(),
                    singletonCImpl.coroutineScope.get());
        }
    }

    /**
     * The fragment component. Its fifteen factory providers are not wrapped, so each get() returns
     * a new anonymous factory, and each create() call assembles new use cases around the argument
     * the fragment supplies. Each id passed here must match its switch case.
     */
    public static final class FragmentCImpl extends FragmentC {
        public final FragmentCImpl fragmentCImpl = this;
        public final CyvazoSingletonComponent singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final ActivityCImpl activityCImpl;
        public zf.a_2<CameraPresetsViewModel.CameraPresetsViewModelFactory> cameraPresetsViewModelFactory;
        public zf.a_2<CameraStreamViewModel.Factory> cameraStreamViewModelFactory;
        public zf.a_2<LoggedInViewModel.LoggedInViewModelFactory> graphViewModelFactory;
        public zf.a_2<PtzViewModel.Factory> ptzViewModelFactory;
        public zf.a_2<ControlDetailsViewModel.Factory> controlDetailsViewModelFactory;
        public zf.a_2<ValsatorDetailViewModel.AssistedFactory> valsatorViewModelFactory;
        public zf.a_2<WapploxxDetailViewModel.ViewModelFactory> wapploxxDetailViewModelFactory;
        public zf.a_2<CameraVideoHistoryViewModel.Factory> cameraVideoHistoryViewModelFactory;
        public zf.a_2<CameraImageHistoryViewModel.Factory> cameraImageHistoryViewModelFactory;
        public zf.a_2<LogsViewModel.ViewModelFactory> logsViewModelFactory;
        public zf.a_2<LogsExportViewModel.LogsExportViewModelFactory> logsExportViewModelFactory;
        public zf.a_2<AskPinViewModel.AskPinViewModelFactory> askPinViewModelFactory;
        public zf.a_2<ControlSettingsViewModel.Factory> controlSettingsViewModelFactory;
        public zf.a_2<ChangePasswordViewModel.Factory> changePasswordViewModelFactory;
        public zf.a_2<RalriNorViewModel.Factory> ralriNorViewModelFactory;

        public FragmentCImpl(CyvazoSingletonComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, Fragment fragment) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            cameraPresetsViewModelFactory = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, this, 0);
            cameraStreamViewModelFactory = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, this, 1);
            graphViewModelFactory = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, this, 2);
            ptzViewModelFactory = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, this, 3);
            controlDetailsViewModelFactory = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, this, 4);
            valsatorViewModelFactory = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, this, 5);
            wapploxxDetailViewModelFactory = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, this, 6);
            cameraVideoHistoryViewModelFactory = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, this, 7);
            cameraImageHistoryViewModelFactory = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, this, 8);
            logsViewModelFactory = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, this, 9);
            logsExportViewModelFactory = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, this, 10);
            askPinViewModelFactory = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, this, 11);
            controlSettingsViewModelFactory = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, this, 12);
            changePasswordViewModelFactory = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, this, 13);
            ralriNorViewModelFactory = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, this, 14);
        }

        /**
         * Passes the cameraSession and coroutineScope provider fields, not values resolved from
         * them.
         */
        public static CameraUseCase.Factory createCameraUseCaseFactory(FragmentCImpl fragmentCImpl) {
            CyvazoSingletonComponent component = fragmentCImpl.singletonCImpl;
            return new CameraUseCase.Factory(component.cameraSession, component.coroutineScope);
        }

        /**
         * A new instance on every call, as are the other create and provide helpers below.
         */
        public static DownloadLogsUseCase createDownloadLogsUseCase(FragmentCImpl fragmentCImpl) {
            return new DownloadLogsUseCase(fragmentCImpl.singletonCImpl.apiService.get(),
                    fragmentCImpl.singletonCImpl.coroutineScope.get());
        }

        public static GetWapploxxUseCase createGetWapploxxUseCase(FragmentCImpl fragmentCImpl) {
            return new GetWapploxxUseCase(fragmentCImpl.singletonCImpl.wapploxxDao.get(),
                    fragmentCImpl.singletonCImpl.coroutineScope.get());
        }

        public static LoginUseCase provideLoginUseCase(FragmentCImpl fragmentCImpl) {
            return new LoginUseCase(fragmentCImpl.singletonCImpl.apiService.get(),
                    fragmentCImpl.singletonCImpl.authorizationInterceptor.get(),
                    fragmentCImpl.singletonCImpl.controlUserDao.get(), fragmentCImpl.singletonCImpl.cyvazoSettings.get(),
                    fragmentCImpl.singletonCImpl.usageHistoryDao.get(), fragmentCImpl.singletonCImpl.dravarenEdgeClient.get(),
                    fragmentCImpl.singletonCImpl.dravarenControlDao.get(), fragmentCImpl.singletonCImpl.portInterceptor.get(),
                    fragmentCImpl.singletonCImpl.coroutineScope.get());
        }

        public static OpenWapploxxUseCase createOpenWapploxxUseCase(FragmentCImpl fragmentCImpl) {
            return new OpenWapploxxUseCase(fragmentCImpl.singletonCImpl.apiService.get(),
                    fragmentCImpl.singletonCImpl.analyticsManager.get(), fragmentCImpl.singletonCImpl.createRepositoryConfig(),
                    fragmentCImpl.singletonCImpl.wapploxxDao.get(), fragmentCImpl.singletonCImpl.coroutineScope.get());
        }

        public static WapploxxCloseUseCase createWapploxxCloseUseCase(FragmentCImpl fragmentCImpl) {
            return new WapploxxCloseUseCase(fragmentCImpl.singletonCImpl.apiService.get(),
                    fragmentCImpl.singletonCImpl.wapploxxDao.get(), fragmentCImpl.singletonCImpl.coroutineScope.get());
        }

        @Override
        public void injectAppPinNoteFragment(AppPinNoteFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
        }

        @Override
        public void injectAskPinFragment(AskPinFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.cyvazoSettings = singletonCImpl.cyvazoSettings.get();
            fragment.viewModelFactory = askPinViewModelFactory.get();
        }

        @Override
        public void injectGdprNoteFragment(GdprNoteFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
        }

        @Override
        public void injectLoginFragment(LoginFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
        }

        @Override
        public void injectSetupAppPinFragment(SetupAppPinFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.appNavigator = activityRetainedCImpl.appNavigator.get();
            fragment.cyvazoSettings = singletonCImpl.cyvazoSettings.get();
        }

        @Override
        public void injectWebViewFragment(WebViewFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
        }

        @Override
        public void injectCameraPresetsFragment(CameraPresetsFragment fragment) {
            fragment.viewModelFactory = cameraPresetsViewModelFactory.get();
        }

        @Override
        public void injectWapploxxDetailsFragment(WapploxxDetailsFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.viewModelFactory = wapploxxDetailViewModelFactory.get();
            fragment.loggedInViewModelFactory = graphViewModelFactory.get();
        }

        @Override
        public void injectCameraStreamFragment(CameraStreamFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.viewModelFactory = cameraStreamViewModelFactory.get();
        }

        @Override
        public void injectShareAccessFragment(ShareAccessFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.qrDecoderUseCase = singletonCImpl.qrDecoderUseCase.get();
        }

        @Override
        public void injectControlsFragment(ControlsFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.cyvazoSettings = singletonCImpl.cyvazoSettings.get();
        }

        /**
         * A new LogoutUseCase on every call. The ChangePasswordViewModel factory calls this twice
         * and gets two separate instances.
         */
        public final LogoutUseCase provideLogoutUseCase() {
            return new LogoutUseCase(singletonCImpl.apiService.get(), singletonCImpl.authorizationInterceptor.get(),
                    singletonCImpl.dravarenEdgeClient.get(), activityRetainedCImpl.dialogManager.get(),
                    singletonCImpl.cameraSession.get(), singletonCImpl.coroutineScope.get());
        }

        public final UpdateControlUserUseCase provideUpdateControlUserUseCase() {
            return new UpdateControlUserUseCase(singletonCImpl.controlUserDao.get(), singletonCImpl.coroutineScope.get());
        }

        /**
         * Delegates so that fragments see the same view model key set and builder as their
         * activity.
         */
        @Override
        public ee.a_2.c_2 getHiltInternalFactoryFactory() {
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectControlSettingsFragment(ControlSettingsFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.viewModelFactory = controlSettingsViewModelFactory.get();
        }

        @Override
        public void injectAddControlManualFragment(AddControlManualFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
        }

        @Override
        public void injectAutologinFragment(AutologinFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
        }

        @Override
        public void injectCameraImageHistoryFragment(CameraImageHistoryFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.viewModelFactory = cameraImageHistoryViewModelFactory.get();
        }

        @Override
        public void injectSubscriptionPlanFragment(SubscriptionPlanFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
        }

        @Override
        public void injectRalriNorFragment(RalriNorFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.viewModelFactory = ralriNorViewModelFactory.get();
        }

        @Override
        public void injectCamerasGridFragment(CamerasGridFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.loggedInViewModelFactory = graphViewModelFactory.get();
        }

        @Override
        public void injectCameraVideoHistoryFragment(CameraVideoHistoryFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.viewModelFactory = cameraVideoHistoryViewModelFactory.get();
        }

        @Override
        public void injectValsatorDetailsFragment(ValsatorDetailsFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.viewModelFactory = valsatorViewModelFactory.get();
            fragment.loggedInViewModelFactory = graphViewModelFactory.get();
        }

        @Override
        public void injectLogsExportFragment(LogsExportFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.loggedInViewModelFactory = graphViewModelFactory.get();
            fragment.viewModelFactory = logsExportViewModelFactory.get();
        }

        @Override
        public void injectPtzFragment(PtzFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.viewModelFactory = ptzViewModelFactory.get();
        }

        @Override
        public void injectAddControlFragment(AddControlFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
        }

        @Override
        public void injectChangePasswordFragment(ChangePasswordFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.viewModelFactory = changePasswordViewModelFactory.get();
        }

        @Override
        public void injectInitFragment(InitFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
        }

        @Override
        public void injectAppSettingsFragment(AppSettingsFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
        }

        @Override
        public void injectCamerasPagerFragment(CamerasPagerFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.loggedInViewModelFactory = graphViewModelFactory.get();
            fragment.getCamerasUseCase = singletonCImpl.getCamerasUseCase.get();
        }

        @Override
        public void injectControlDetailsFragment(ControlDetailsFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.cyvazoSettings = singletonCImpl.cyvazoSettings.get();
            fragment.viewModelFactory = controlDetailsViewModelFactory.get();
            fragment.loggedInViewModelFactory = graphViewModelFactory.get();
        }

        @Override
        public void injectChangeAppPinFragment(ChangeAppPinFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
        }

        @Override
        public void injectPelneRaFragment(PelneRaFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.cyvazoSettings = singletonCImpl.cyvazoSettings.get();
        }

        @Override
        public void injectLogsPdfFragment(LogsPdfFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
        }

        @Override
        public void injectLegalHtmlFragment(LegalHtmlFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
        }

        @Override
        public void injectLogsFragment(LogsFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.loggedInViewModelFactory = graphViewModelFactory.get();
            fragment.viewModelFactory = logsViewModelFactory.get();
        }

        @Override
        public void injectSubscriptionFragment(SubscriptionFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
        }

        @Override
        public void injectCameraHistoryFragment(CameraHistoryFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
        }

        /**
         * This fragment gets nothing injected.
         */
        @Override
        public void injectNoDependencyFragment(NoDependencyFragment fragment) {}

        public static final class SwitchingProvider<T> implements zf.a_2<T> {
            public final CyvazoSingletonComponent singletonCImpl;
            public final ActivityRetainedCImpl activityRetainedCImpl;
            public final ActivityCImpl activityCImpl;
            public final FragmentCImpl fragmentCImpl;
            public final int id;

            public SwitchingProvider(CyvazoSingletonComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                    ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.activityCImpl = activityCImpl;
                this.fragmentCImpl = fragmentCImpl;
                this.id = id;
            }

            @Override
            public T get() {
                // There is no try block here because none of these factories throws a checked
                // exception while being built.
                switch (id) {
                    case 0:
                        return (T) new CameraPresetsViewModel.CameraPresetsViewModelFactory() {
                            @Override
                            public CameraPresetsViewModel create(CameraEntity entity) {
                                return new CameraPresetsViewModel(entity,
                                        FragmentCImpl.createCameraUseCaseFactory(fragmentCImpl));
                            }
                        };
                    case 1:
                        return (T) new CameraStreamViewModel.Factory() {
                            @Override
                            public CameraStreamViewModel create(CameraEntity entity) {
                                return new CameraStreamViewModel(entity,
                                        FragmentCImpl.createCameraUseCaseFactory(fragmentCImpl),
                                        activityRetainedCImpl.dialogManager.get(), singletonCImpl.cameraTunnelsManager.get());
                            }
                        };
                    case 2:
                        return (T) new LoggedInViewModel.LoggedInViewModelFactory() {
                            @Override
                            public LoggedInViewModel create(ControlWithUser controlWithUser, String controlWithUserJson) {
                                // Every use case in this method is new on each create().
                                // AddControlUseCase is built inline from the same inputs
                                // ViewModelCImpl.createAddControlUseCase uses.
                                LogoutUseCase logoutUseCase = fragmentCImpl.provideLogoutUseCase();
                                ApiService hotKeyApi = fragmentCImpl.singletonCImpl.apiService.get();
                                HotKeyDao hotKeyDao = fragmentCImpl.singletonCImpl.hotKeyDao.get();
                                xg.c0_2 hotKeyDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                HotKeyUseCase hotKeyUseCase = new HotKeyUseCase(hotKeyApi, hotKeyDao, hotKeyDispatcher);
                                ApiService wapploxxApi = fragmentCImpl.singletonCImpl.apiService.get();
                                WapploxxDao wapploxxDao = fragmentCImpl.singletonCImpl.wapploxxDao.get();
                                AnalyticsManager wapploxxAnalytics = fragmentCImpl.singletonCImpl.analyticsManager.get();
                                xg.c0_2 wapploxxDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                DownloadWapploxxUseCase downloadWapploxxUseCase = new DownloadWapploxxUseCase(wapploxxApi,
                                        wapploxxDao, wapploxxAnalytics, wapploxxDispatcher);
                                LoginUseCase loginUseCase = FragmentCImpl.provideLoginUseCase(fragmentCImpl);
                                DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                                ApiService camerasApi = fragmentCImpl.singletonCImpl.apiService.get();
                                CameraDao cameraDao = fragmentCImpl.singletonCImpl.cameraDao.get();
                                AnalyticsManager camerasAnalytics = fragmentCImpl.singletonCImpl.analyticsManager.get();
                                xg.c0_2 camerasDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                DownloadCamerasUseCase downloadCamerasUseCase = new DownloadCamerasUseCase(camerasApi,
                                        cameraDao, camerasAnalytics, camerasDispatcher);
                                ApiService rightsApi = fragmentCImpl.singletonCImpl.apiService.get();
                                xg.c0_2 rightsDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                SystemRightsRepository systemRightsRepository = new SystemRightsRepository(rightsApi,
                                        rightsDispatcher);
                                ErrorMessageMapper errorMessageMapper = singletonCImpl.errorMessageMapper.get();
                                ApiService analyticsApi = fragmentCImpl.singletonCImpl.apiService.get();
                                AnalyticsManager analyticsManager = fragmentCImpl.singletonCImpl.analyticsManager.get();
                                xg.c0_2 analyticsDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                AnalyticsUseCase analyticsUseCase = new AnalyticsUseCase(analyticsApi, analyticsManager,
                                        analyticsDispatcher);
                                ApiService cyvazoApi = fragmentCImpl.singletonCImpl.apiService.get();
                                xg.c0_2 cyvazoApiDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                CyvazoApiRepository cyvazoApiRepository = new CyvazoApiRepository(cyvazoApi, cyvazoApiDispatcher);
                                SoundPlayer soundPlayer = singletonCImpl.soundPlayer.get();
                                VibrationHelper vibrationHelper = singletonCImpl.vibrationHelper.get();
                                qj.b_2 eventBus = singletonCImpl.eventBus.get();
                                GetCamerasUseCase getCamerasUseCase = singletonCImpl.getCamerasUseCase.get();
                                AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                                QRDecoderUseCase qrDecoderUseCase = fragmentCImpl.singletonCImpl.qrDecoderUseCase.get();
                                DravarenControlDao dravarenControlDao = fragmentCImpl.singletonCImpl.dravarenControlDao.get();
                                ControlUserDao controlUserDao = fragmentCImpl.singletonCImpl.controlUserDao.get();
                                UsageHistoryDao usageHistoryDao = fragmentCImpl.singletonCImpl.usageHistoryDao.get();
                                xg.c0_2 insertDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                InsertControlUserUseCase insertControlUserUseCase = new InsertControlUserUseCase(
                                        controlUserDao, usageHistoryDao, insertDispatcher);
                                Context context = t2.q_2.a(fragmentCImpl.singletonCImpl.application);
                                xg.c0_2 addDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                AddControlUseCase addControlUseCase = new AddControlUseCase(qrDecoderUseCase,
                                        dravarenControlDao, insertControlUserUseCase, context, addDispatcher);
                                return new LoggedInViewModel(logoutUseCase, hotKeyUseCase, downloadWapploxxUseCase,
                                        loginUseCase, dialogManager, downloadCamerasUseCase, systemRightsRepository,
                                        errorMessageMapper, analyticsUseCase, cyvazoApiRepository, soundPlayer,
                                        vibrationHelper, eventBus, getCamerasUseCase, appNavigator, addControlUseCase,
                                        controlWithUser, controlWithUserJson);
                            }
                        };
                    case 3:
                        return (T) new PtzViewModel.Factory() {
                            @Override
                            public PtzViewModel create(CameraEntity entity) {
                                return new PtzViewModel(entity, FragmentCImpl.createCameraUseCaseFactory(fragmentCImpl));
                            }
                        };
                    case 4:
                        return (T) new ControlDetailsViewModel.Factory() {
                            @Override
                            public ControlDetailsViewModel create(ControlWithUser controlWithUser) {
                                DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                                CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                                AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                                // Two separate UsageHistoryRepository instances are created: this
                                // one for the view model and another inside
                                // SyncUsageHistoryUseCase.
                                UsageHistoryRepository usageHistoryRepository = singletonCImpl.createRepositoryConfig();
                                HotKeyDao hotKeyDao = fragmentCImpl.singletonCImpl.hotKeyDao.get();
                                xg.c0_2 hotkeysDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                GetHotkeysUseCase getHotkeysUseCase = new GetHotkeysUseCase(hotKeyDao, hotkeysDispatcher);
                                ApiService syncApi = fragmentCImpl.singletonCImpl.apiService.get();
                                UsageHistoryRepository syncRepository = fragmentCImpl.singletonCImpl.createRepositoryConfig();
                                xg.c0_2 syncDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                SyncUsageHistoryUseCase syncUsageHistoryUseCase = new SyncUsageHistoryUseCase(syncApi,
                                        syncRepository, syncDispatcher);
                                GetWapploxxUseCase getWapploxxUseCase = FragmentCImpl.createGetWapploxxUseCase(fragmentCImpl);
                                OpenWapploxxUseCase openWapploxxUseCase = FragmentCImpl.createOpenWapploxxUseCase(fragmentCImpl);
                                DravarenControlDao dravarenControlDao = fragmentCImpl.singletonCImpl.dravarenControlDao.get();
                                xg.c0_2 repositoryDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                // This ControlRepository is built from dravarenControlDao, unlike the
                                // ones in case 12 and in the view model component.
                                ControlRepository controlRepository = new ControlRepository(dravarenControlDao,
                                        repositoryDispatcher);
                                WapploxxCloseUseCase wapploxxCloseUseCase = FragmentCImpl.createWapploxxCloseUseCase(fragmentCImpl);
                                return new ControlDetailsViewModel(controlWithUser, dialogManager, cyvazoSettings,
                                        appNavigator, usageHistoryRepository, getHotkeysUseCase, syncUsageHistoryUseCase,
                                        getWapploxxUseCase, openWapploxxUseCase, controlRepository, wapploxxCloseUseCase);
                            }
                        };
                    case 5:
                        return (T) new ValsatorDetailViewModel.AssistedFactory() {
                            @Override
                            public ValsatorDetailViewModel create(WapploxxEntity entity) {
                                return new ValsatorDetailViewModel(entity, activityRetainedCImpl.dialogManager.get(),
                                        FragmentCImpl.createOpenWapploxxUseCase(fragmentCImpl),
                                        activityRetainedCImpl.appNavigator.get());
                            }
                        };
                    case 6:
                        return (T) new WapploxxDetailViewModel.ViewModelFactory() {
                            @Override
                            public WapploxxDetailViewModel create(WapploxxEntity entity) {
                                CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                                DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                                OpenWapploxxUseCase openWapploxxUseCase = FragmentCImpl.createOpenWapploxxUseCase(fragmentCImpl);
                                ApiService statusApi = fragmentCImpl.singletonCImpl.apiService.get();
                                WapploxxDao wapploxxDao = fragmentCImpl.singletonCImpl.wapploxxDao.get();
                                xg.c0_2 statusDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                StatusWapploxxUseCase statusWapploxxUseCase = new StatusWapploxxUseCase(statusApi,
                                        wapploxxDao, statusDispatcher);
                                GetWapploxxUseCase getWapploxxUseCase = FragmentCImpl.createGetWapploxxUseCase(fragmentCImpl);
                                WapploxxCloseUseCase wapploxxCloseUseCase = FragmentCImpl.createWapploxxCloseUseCase(fragmentCImpl);
                                return new WapploxxDetailViewModel(entity, cyvazoSettings, dialogManager,
                                        openWapploxxUseCase, statusWapploxxUseCase, getWapploxxUseCase,
                                        wapploxxCloseUseCase);
                            }
                        };
                    case 7:
                        return (T) new CameraVideoHistoryViewModel.Factory() {
                            @Override
                            public CameraVideoHistoryViewModel create(CameraEntity entity) {
                                return new CameraVideoHistoryViewModel(entity, singletonCImpl.cameraTunnelsManager.get(),
                                        FragmentCImpl.createCameraUseCaseFactory(fragmentCImpl));
                            }
                        };
                    case 8:
                        return (T) new CameraImageHistoryViewModel.Factory() {
                            @Override
                            public CameraImageHistoryViewModel create(CameraEntity entity) {
                                return new CameraImageHistoryViewModel(entity,
                                        FragmentCImpl.createCameraUseCaseFactory(fragmentCImpl),
                                        activityRetainedCImpl.appNavigator.get());
                            }
                        };
                    case 9:
                        return (T) new LogsViewModel.ViewModelFactory() {
                            @Override
                            public LogsViewModel create(ControlWithUser controlWithUser) {
                                return new LogsViewModel(controlWithUser,
                                        FragmentCImpl.createDownloadLogsUseCase(fragmentCImpl),
                                        singletonCImpl.getCamerasUseCase.get(), activityRetainedCImpl.appNavigator.get());
                            }
                        };
                    case 10:
                        return (T) new LogsExportViewModel.LogsExportViewModelFactory() {
                            @Override
                            public LogsExportViewModel create(ControlWithUser controlWithUser, List<LogGroup> logGroups) {
                                return new LogsExportViewModel(controlWithUser, logGroups,
                                        FragmentCImpl.createDownloadLogsUseCase(fragmentCImpl),
                                        y2.d_2.a(singletonCImpl.application), singletonCImpl.analyticsManager.get(),
                                        activityRetainedCImpl.dialogManager.get(), activityRetainedCImpl.appNavigator.get());
                            }
                        };
                    case 11:
                        return (T) new AskPinViewModel.AskPinViewModelFactory() {
                            @Override
                            public AskPinViewModel create(boolean canPerformFactoryReset) {
                                CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                                CyvazoSettings checkPinSettings = fragmentCImpl.singletonCImpl.cyvazoSettings.get();
                                xg.c0_2 checkPinDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                CheckPinUseCase checkPinUseCase = new CheckPinUseCase(checkPinSettings, checkPinDispatcher);
                                // DeleteAppDataUseCase receives the database, so create() depends
                                // on the database provider and fails if the database cannot be
                                // built.
                                CyvazoDatabase database = fragmentCImpl.singletonCImpl.database.get();
                                CyvazoSettings deleteSettings = fragmentCImpl.singletonCImpl.cyvazoSettings.get();
                                Context context = t2.q_2.a(fragmentCImpl.singletonCImpl.application);
                                xg.c0_2 deleteDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                DeleteAppDataUseCase deleteAppDataUseCase = new DeleteAppDataUseCase(database,
                                        deleteSettings, context, deleteDispatcher);
                                AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                                // GetControlsUseCase comes from the activity component rather than
                                // the fragment component.
                                GetControlsUseCase getControlsUseCase = activityCImpl.createGetControlsUseCase();
                                AnalyticsManager analyticsManager = singletonCImpl.analyticsManager.get();
                                return new AskPinViewModel(canPerformFactoryReset, cyvazoSettings, checkPinUseCase,
                                        deleteAppDataUseCase, appNavigator, getControlsUseCase, analyticsManager);
                            }
                        };
                    case 12:
                        return (T) new ControlSettingsViewModel.Factory() {
                            @Override
                            public ControlSettingsViewModel create(ControlWithUser controlWithUser) {
                                ControlUserDao controlUserDao = fragmentCImpl.singletonCImpl.controlUserDao.get();
                                xg.c0_2 repositoryDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                // This ControlRepository is built from controlUserDao.
                                ControlRepository controlRepository = new ControlRepository(controlUserDao,
                                        repositoryDispatcher);
                                UpdateControlUserUseCase updateControlUserUseCase = fragmentCImpl.provideUpdateControlUserUseCase();
                                ControlUserDao deleteControlUserDao = fragmentCImpl.singletonCImpl.controlUserDao.get();
                                DravarenControlDao dravarenControlDao = fragmentCImpl.singletonCImpl.dravarenControlDao.get();
                                HotKeyDao hotKeyDao = fragmentCImpl.singletonCImpl.hotKeyDao.get();
                                WapploxxDao wapploxxDao = fragmentCImpl.singletonCImpl.wapploxxDao.get();
                                xg.c0_2 deleteDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                DeleteControlUserUseCase deleteControlUserUseCase = new DeleteControlUserUseCase(
                                        deleteControlUserDao, dravarenControlDao, hotKeyDao, wapploxxDao, deleteDispatcher);
                                AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                                return new ControlSettingsViewModel(controlWithUser, controlRepository,
                                        updateControlUserUseCase, deleteControlUserUseCase, appNavigator);
                            }
                        };
                    case 13:
                        return (T) new ChangePasswordViewModel.Factory() {
                            @Override
                            public ChangePasswordViewModel create(ControlWithUser controlWithUser) {
                                PasswordValidator passwordValidator = new PasswordValidator(0);
                                DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                                AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                                ApiService apiService = fragmentCImpl.singletonCImpl.apiService.get();
                                // passwordLogoutUseCase and the logoutUseCase below are separate
                                // instances.
                                LogoutUseCase passwordLogoutUseCase = fragmentCImpl.provideLogoutUseCase();
                                UpdateControlUserUseCase updateControlUserUseCase = fragmentCImpl.provideUpdateControlUserUseCase();
                                xg.c0_2 dispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                ChangePasswordUseCase changePasswordUseCase = new ChangePasswordUseCase(apiService,
                                        passwordLogoutUseCase, updateControlUserUseCase, dispatcher);
                                LoginUseCase loginUseCase = FragmentCImpl.provideLoginUseCase(fragmentCImpl);
                                LogoutUseCase logoutUseCase = fragmentCImpl.provideLogoutUseCase();
                                return new ChangePasswordViewModel(controlWithUser, passwordValidator, dialogManager,
                                        appNavigator, changePasswordUseCase, loginUseCase, logoutUseCase);
                            }
                        };
                    case 14:
                        return (T) new RalriNorViewModel.Factory() {
                            @Override
                            public RalriNorViewModel create(ControlWithUser controlWithUser) {
                                DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                                ApiService apiService = fragmentCImpl.singletonCImpl.apiService.get();
                                xg.c0_2 dispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                RalriNorRepository ralriNorRepository = new RalriNorRepository(apiService, dispatcher);
                                LoginUseCase loginUseCase = FragmentCImpl.provideLoginUseCase(fragmentCImpl);
                                LogoutUseCase logoutUseCase = fragmentCImpl.provideLogoutUseCase();
                                AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                                return new RalriNorViewModel(controlWithUser, dialogManager, ralriNorRepository,
                                        loginUseCase, logoutUseCase, appNavigator);
                            }
                        };
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Holds the parent components that a view model component needs.
     */
    public static final class ViewModelCBuilder implements de.d_2 {
        public SavedStateHandle savedStateHandle;
        public final CyvazoSingletonComponent singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;

        public ViewModelCBuilder(CyvazoSingletonComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }
    }

    /**
     * Holds the parent components that a fragment component needs.
     */
    public static final class FragmentCBuilder implements de.c_2 {
        public Fragment fragment;
        public final CyvazoSingletonComponent singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final ActivityCImpl activityCImpl;

        public FragmentCBuilder(CyvazoSingletonComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Holds the root and retained components that an activity component needs.
     */
    public static final class ActivityCBuilder implements de.a_2 {
        public Activity activity;
        public final CyvazoSingletonComponent singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;

        public ActivityCBuilder(CyvazoSingletonComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }
    }

    /**
     * Holds only the root component, since services have no activity parents.
     */
    public static final class ServiceCBuilder implements de.b_2 {
        public final CyvazoSingletonComponent singletonCImpl;

        public ServiceCBuilder(CyvazoSingletonComponent singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }
    }
}
