/*
 * Builds and hands out the application's object graph across nested Hilt scopes. A root component
 * keeps singletons that are built on first use and cached, such as clients, serializers, settings
 * and the encrypted database. A retained scope keeps one AppNavigator and one DialogManager, and
 * activity, fragment and view-model scopes build screen objects on demand from what their parents
 * hold. Every scope picks a binding through a switching provider whose integer id selects a switch
 * case. Builders chain the scopes: the root makes retained scopes, a retained scope makes activity
 * scopes, and an activity makes both fragment scopes and the view-model builder.
 */
package app.nav;

import app.network.errormap.ErrorMappingAdapterFactory;

import app.analytics2.AnalyticsManager;
import app.analytics2.AnalyticsManagerImpl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;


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
import app.details.WapploxxRepository;
import app.details.HotKeyUseCase;
import app.details.LoggedInViewModel;
import app.details.LogoutUseCase;
import app.details.OpenWapploxxUseCase;
import app.details.CyvazoApiViewModel;
import app.details.SystemRightsRepository;
import app.details.UsageHistoryRepository;
import app.details.hilt.CloseWapploxxUseCase;

import app.setup.JsonConfigurer;
import app.setup.PassphraseLoaderKt;
import app.setup.StoredPassphraseLoaderKt;

import app.dialogs.AppNavigator;
import app.dialogs.DialogManager;



import app.history.CameraImageHistoryViewModel;

import interceptor.AuthHeaderInterceptor;
import interceptor.UnauthorizedLogInterceptor;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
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

import app.keystore.AesKeyManager;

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

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import cyvazo.pin.AskPinViewModel;
import cyvazo.pin.CheckPinUseCase;
import cyvazo.pin.DeleteAppDataUseCase;

import app.onboard.SetPinUseCase;

import serialization.OffsetDateTimeSerializer;

import cyvazo.settings.AppSettingsSerializer;
import cyvazo.settings.CyvazoSettings;

import app.camera.CameraConnection;
import app.camera.TrustAllHostnameVerifier;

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
import app.details.hilt.WapploxxDetailViewModel;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.cbor.Cbor;
import kotlinx.serialization.cbor.CborKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleBuildersKt;

import javax.inject.Provider;

import androidx.room.Room;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

import retrofit2.Converter;
import retrofit2.Retrofit;

import timber.log.Timber;

import app.nav.CyvazoComponents.ActivityC;
import app.nav.CyvazoComponents.ActivityRetainedC;
import app.nav.CyvazoComponents.FragmentC;
import app.nav.CyvazoComponents.SingletonC;
import app.nav.CyvazoComponents.ViewModelC;

/**
 * Root scope. Each Provider field below is a DoubleCheck around a SingletonSwitchingProvider, so a
 * binding is built on its first get() and the same object is returned afterwards. The nested
 * classes implement the narrower scopes and reach these fields directly. singletonCImpl is an
 * alias of this, so nested code can name the root the same way whether it starts here or in a
 * child component.
 */
public final class CyvazoSingletonComponent extends SingletonC {
    public final CyvazoSingletonComponent singletonCImpl = this;
    /**
     * Source of the Context and Application instances. The switch cases read them through the
     * module's static provide methods rather than storing them in fields of their own.
     */
    public final ApplicationContextModule application;
    /**
     * A client with default settings. Only CameraModelsManager (id 0) reads it. The API client (id
     * 17) and the camera URL tester (id 13) come from their own builders, so they share neither
     * its settings nor its connection pool.
     */
    public Provider<OkHttpClient> okHttpClient;
    /**
     * Json configured with the OffsetDateTime contextual serializer (id 2). The same instance
     * serves settings, camera models, the API converter and MainActivity.
     */
    public Provider<Json> json;
    public Provider<CameraModelsManager> cameraModelsManager;
    public Provider<CyvazoSettings> cyvazoSettings;
    public Provider<CyvazoDatabase> database;
    public Provider<UsageHistoryDao> usageHistoryDao;
    public Provider<HotKeyDao> hotKeyDao;
    public Provider<WapploxxDao> wapploxxDao;
    /**
     * Every repository and use case in this file that takes a dispatcher reads it from this field,
     * so they all share one dispatcher instance.
     */
    public Provider<CoroutineDispatcher> coroutineScope;
    public Provider<AnalyticsManager> analyticsManager;
    public Provider<DravarenControlDao> dravarenControlDao;
    public Provider<EventBus> eventBus;
    /**
     * A second OkHttp client used only by CameraSession (id 12). It has 5-second timeouts and its
     * own TLS socket factory and hostname verifier.
     */
    public Provider<OkHttpClient> cameraUrlTesterClient;
    public Provider<CameraSession> cameraSession;
    public Provider<Cbor> cbor;
    public Provider<DravarenEdgeClient> dravarenEdgeClient;
    public Provider<CameraTunnelsManager> cameraTunnelsManager;
    /**
     * The three interceptor bindings are cached, so the interceptor objects inside the API client
     * are the same ones that LoginUseCase and LogoutUseCase receive. Anything those use cases set
     * on an interceptor is therefore seen by requests that go through ApiService.
     */
    public Provider<AuthHeaderInterceptor> authorizationInterceptor;
    public Provider<UnauthorizedLogInterceptor> logoutInterceptor;
    public Provider<RequestIdInterceptor> portInterceptor;
    public Provider<ApiService> apiService;
    public Provider<ControlUserDao> controlUserDao;
    public Provider<CameraDao> cameraDao;
    public Provider<ErrorMessageMapper> errorMessageMapper;
    public Provider<SoundPlayer> soundPlayer;
    public Provider<VibrationHelper> vibrationHelper;
    public Provider<GetCamerasUseCase> getCamerasUseCase;
    public Provider<QRDecoderUseCase> qrDecoderUseCase;
    public Provider<CyvazoBillingClient> cyvazoBillingClient;
    public Provider<ResourceStringProvider> resourceStringProvider;
    public Provider<HelpPageResolver> helpPageResolver;

    /**
     * Only creates providers; nothing is built until a field's get() is first called. Every
     * SingletonSwitchingProvider reads its sibling fields inside get(), not at construction, and
     * the constructor never calls get(). The order of the assignments below therefore has no
     * effect on the order in which objects are built, as long as every field is assigned before
     * the first request.
     */
    public CyvazoSingletonComponent(ApplicationContextModule application) {
        this.application = application;
        // Each binding is cached in a double-check provider unless it already is one.
        Provider okHttpClientProvider = new SingletonSwitchingProvider<>(this, 1);
        okHttpClient = DoubleCheck.provider(okHttpClientProvider);
        Provider jsonProvider = new SingletonSwitchingProvider<>(this, 2);
        json = DoubleCheck.provider(jsonProvider);
        // Ids do not follow field order. Each field's id must name the case that builds that
        // field's type. For example, cameraModelsManager is case 0 and okHttpClient is case 1, and
        // swapping the numbers would hand a client to callers that expect the models manager.
        Provider cameraModelsManagerProvider = new SingletonSwitchingProvider<>(this, 0);
        cameraModelsManager = DoubleCheck.provider(cameraModelsManagerProvider);
        Provider cyvazoSettingsProvider = new SingletonSwitchingProvider<>(this, 3);
        cyvazoSettings = DoubleCheck.provider(cyvazoSettingsProvider);
        Provider databaseProvider = new SingletonSwitchingProvider<>(this, 5);
        database = DoubleCheck.provider(databaseProvider);
        // usageHistoryDao (id 4) depends on database (id 5), which is assigned just above. Because
        // case 4 reads the database field only inside get(), assigning it in the other order would
        // also work.
        Provider usageHistoryDaoProvider = new SingletonSwitchingProvider<>(this, 4);
        usageHistoryDao = DoubleCheck.provider(usageHistoryDaoProvider);
        Provider hotKeyDaoProvider = new SingletonSwitchingProvider<>(this, 6);
        hotKeyDao = DoubleCheck.provider(hotKeyDaoProvider);
        Provider wapploxxDaoProvider = new SingletonSwitchingProvider<>(this, 7);
        wapploxxDao = DoubleCheck.provider(wapploxxDaoProvider);
        Provider coroutineScopeProvider = new SingletonSwitchingProvider<>(this, 8);
        coroutineScope = DoubleCheck.provider(coroutineScopeProvider);
        Provider analyticsManagerProvider = new SingletonSwitchingProvider<>(this, 9);
        analyticsManager = DoubleCheck.provider(analyticsManagerProvider);
        Provider dravarenControlDaoProvider = new SingletonSwitchingProvider<>(this, 10);
        dravarenControlDao = DoubleCheck.provider(dravarenControlDaoProvider);
        Provider eventBusProvider = new SingletonSwitchingProvider<>(this, 11);
        eventBus = DoubleCheck.provider(eventBusProvider);
        Provider cameraUrlTesterClientProvider = new SingletonSwitchingProvider<>(this, 13);
        cameraUrlTesterClient = DoubleCheck.provider(cameraUrlTesterClientProvider);
        // cameraSession (id 12) needs cameraUrlTesterClient (id 13), assigned just above. Both are
        // dereferenced only when get() runs.
        Provider cameraSessionProvider = new SingletonSwitchingProvider<>(this, 12);
        cameraSession = DoubleCheck.provider(cameraSessionProvider);
        Provider cborProvider = new SingletonSwitchingProvider<>(this, 16);
        cbor = DoubleCheck.provider(cborProvider);
        Provider dravarenEdgeClientProvider = new SingletonSwitchingProvider<>(this, 15);
        dravarenEdgeClient = DoubleCheck.provider(dravarenEdgeClientProvider);
        // The tunnels chain runs from id 14 to 15 to 16. Each link is cached on its own, so later
        // users of dravarenEdgeClient or cbor get the objects the tunnels manager already holds.
        Provider cameraTunnelsManagerProvider = new SingletonSwitchingProvider<>(this, 14);
        cameraTunnelsManager = DoubleCheck.provider(cameraTunnelsManagerProvider);
        Provider authorizationInterceptorProvider = new SingletonSwitchingProvider<>(this, 18);
        authorizationInterceptor = DoubleCheck.provider(authorizationInterceptorProvider);
        Provider logoutInterceptorProvider = new SingletonSwitchingProvider<>(this, 19);
        logoutInterceptor = DoubleCheck.provider(logoutInterceptorProvider);
        Provider portInterceptorProvider = new SingletonSwitchingProvider<>(this, 20);
        portInterceptor = DoubleCheck.provider(portInterceptorProvider);
        // apiService (id 17) resolves the three interceptor bindings (ids 18 to 20) and json when
        // it is first requested, whatever order these fields are assigned in.
        Provider apiServiceProvider = new SingletonSwitchingProvider<>(this, 17);
        apiService = DoubleCheck.provider(apiServiceProvider);
        Provider controlUserDaoProvider = new SingletonSwitchingProvider<>(this, 21);
        controlUserDao = DoubleCheck.provider(controlUserDaoProvider);
        Provider cameraDaoProvider = new SingletonSwitchingProvider<>(this, 22);
        cameraDao = DoubleCheck.provider(cameraDaoProvider);
        Provider errorMessageMapperProvider = new SingletonSwitchingProvider<>(this, 23);
        errorMessageMapper = DoubleCheck.provider(errorMessageMapperProvider);
        Provider soundPlayerProvider = new SingletonSwitchingProvider<>(this, 24);
        soundPlayer = DoubleCheck.provider(soundPlayerProvider);
        Provider vibrationHelperProvider = new SingletonSwitchingProvider<>(this, 25);
        vibrationHelper = DoubleCheck.provider(vibrationHelperProvider);
        Provider getCamerasUseCaseProvider = new SingletonSwitchingProvider<>(this, 26);
        getCamerasUseCase = DoubleCheck.provider(getCamerasUseCaseProvider);
        Provider qrDecoderUseCaseProvider = new SingletonSwitchingProvider<>(this, 27);
        qrDecoderUseCase = DoubleCheck.provider(qrDecoderUseCaseProvider);
        Provider cyvazoBillingClientProvider = new SingletonSwitchingProvider<>(this, 28);
        cyvazoBillingClient = DoubleCheck.provider(cyvazoBillingClientProvider);
        Provider resourceStringProviderProvider = new SingletonSwitchingProvider<>(this, 29);
        resourceStringProvider = DoubleCheck.provider(resourceStringProviderProvider);
        Provider helpPageResolverProvider = new SingletonSwitchingProvider<>(this, 30);
        helpPageResolver = DoubleCheck.provider(helpPageResolverProvider);
    }

    /**
     * Fills App's fields. Three of them are cached singletons, and usageHistoryUseCase gets a new
     * UsageHistoryRepository. Because that repository needs the DAOs, the first injection opens
     * the encrypted database (id 5) on the calling thread. Settings are resolved first, which also
     * loads the Android key store entry that settings use.
     */
    @Override
    public void injectApp(App app) {
        app.cameraModelsManager = cameraModelsManager.get();
        app.cyvazoSettings = cyvazoSettings.get();
        // createRepositoryConfig resolves three DAOs, and each DAO resolves the database. This is
        // where the passphrase lookup runs inside runBlocking, blocking until the stored value is
        // read or a new one is written.
        app.usageHistoryUseCase = createRepositoryConfig();
        app.analyticsManager = analyticsManager.get();
    }

    /**
     * No value is bound for this flag, so Hilt applies its default behavior for a fragment's
     * getContext.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /**
     * Each call returns a new builder, and each build() makes a new ActivityRetainedCImpl with its
     * own AppNavigator and DialogManager, all sharing this root.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * The builder only carries a reference to the root. A new one is made per call.
     */
    public ServiceCBuilder serviceComponentBuilder() {
        return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Not cached: each call builds a new UsageHistoryRepository over the shared usage history, hot
     * key and Wapploxx DAOs and the shared dispatcher. injectApp, createOpenWapploxxUseCase and
     * the ControlDetailsViewModel factory each get their own instance, and the last of these makes
     * two per create().
     */
    public final UsageHistoryRepository createRepositoryConfig() {
        return new UsageHistoryRepository(usageHistoryDao.get(), hotKeyDao.get(), wapploxxDao.get(), coroutineScope.get());
    }

    /**
     * One provider class serves every root binding, with id choosing the case in get(). get()
     * builds a new object on every call. Caching comes only from the DoubleCheck wrapper applied
     * in the constructor, so an unwrapped instance called twice with id 5 would build two Room
     * database objects for the same file.
     */
    public static final class SingletonSwitchingProvider<T> implements Provider<T> {
        public final CyvazoSingletonComponent singletonCImpl;
        public final int id;

        public SingletonSwitchingProvider(CyvazoSingletonComponent singletonCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.id = id;
        }

        /**
         * Dependencies are read through the root's cached fields, so building one binding may
         * first build others. For example, id 12 resolves id 0, which resolves ids 1 and 2, and
         * then id 13. Any Throwable raised while building, including the checked exceptions of the
         * key store and SSL setup and the AssertionError for an unknown id, leaves through the
         * catch with its type unchanged.
         */
        @Override
        public T get() {
            try {
                switch (id) {
                    // CameraModelsManager gets the application Context, the default client (id 1)
                    // and the shared Json (id 2). The Intrinsics checks fail at once, naming the
                    // parameter, if either provider ever returns null.
                    case 0:
                        {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.application);
                            OkHttpClient client = singletonCImpl.okHttpClient.get();
                            Json json = singletonCImpl.json.get();
                            Intrinsics.checkNotNullParameter(client, "okHttpClient");
                            Intrinsics.checkNotNullParameter(json, "json");
                            return (T) new CameraModelsManager(context, client, json);
                        }
                    // Default OkHttp settings: no interceptors, no custom timeouts and the
                    // platform's default TLS setup.
                    case 1:
                        {
                            OkHttpClient.Builder builder = new OkHttpClient.Builder();
                            return (T) builder.build();
                        }
                    case 2:
                        {
                            // The module holds one contextual serializer, for OffsetDateTime.
                            SerializersModule serializersModule = SerializersModuleBuildersKt.serializersModuleOf(
                                    Reflection.getOrCreateKotlinClass(OffsetDateTime.class), OffsetDateTimeSerializer.INSTANCE);
                            // JsonConfigurer receives the module that holds the OffsetDateTime
                            // serializer. Every binding that reads json (CameraModelsManager,
                            // settings, the API converter, MainActivity) depends on this case.
                            return (T) JsonKt.Json(Json.Default, new JsonConfigurer(serializersModule));
                        }
                    // Settings are encrypted with an AES key held in the Android key store.
                    // AppSettingsSerializer receives a DataEncryptor backed by that key manager,
                    // the shared Json and a new AppSettings, and CyvazoSettings is built around
                    // that serializer and the application Context.
                    case 3:
                        {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.application);
                            Json json = singletonCImpl.json.get();
                            Objects.requireNonNull(singletonCImpl);
                            // getInstance and load may throw checked key store exceptions, which
                            // sneakyThrow passes out of get() unchanged. The Android key store has
                            // to be loaded, here with a null parameter, before any key entry can
                            // be used.
                            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                            keyStore.load(null);
                            // The alias and the provider name are passed as written. Changing the
                            // alias would point the key manager at a different entry in the same
                            // key store.
                            AesKeyManager keyManager = new AesKeyManager("PreferenceDataStoreKey", keyStore,
                                    "AndroidKeyStore");
                            DataEncryptor encryptor = new DataEncryptor(keyManager);
                            Intrinsics.checkNotNullParameter(json, "json");
                            AppSettings settings = new AppSettings();
                            AppSettingsSerializer serializer = new AppSettingsSerializer(encryptor, json, settings);
                            return (T) new CyvazoSettings(context, serializer);
                        }
                    // Every DAO case first resolves the database (id 5), so whichever DAO is
                    // requested first triggers the passphrase lookup, the file check and Room
                    // setup. requireNonNull turns a null DAO into a NullPointerException carrying
                    // the message shown.
                    case 4:
                        {
                            CyvazoDatabase database = singletonCImpl.database.get();
                            Intrinsics.checkNotNullParameter(database, "database");
                            UsageHistoryDao dao = database.getUsageHistoryDao();
                            Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                            return (T) dao;
                        }
                    case 5:
                        {
                            // The database reads its passphrase from cyvazoSettings (id 3).
                            // Settings must therefore never depend on the database, or resolving
                            // either one would call back into the other's get().
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.application);
                            // Resolving settings here builds id 3, and with it the key store
                            // entry, before anything touches the database file.
                            CyvazoSettings settings = singletonCImpl.cyvazoSettings.get();
                            Intrinsics.checkNotNullParameter(settings, "cyvazoSettings");
                            // loadStoredPassphrase gives the stored passphrase. Null means no
                            // passphrase has been stored yet.
                            String storedPassphrase = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                                    (scope, continuation) -> StoredPassphraseLoaderKt.loadStoredPassphrase(settings, continuation));
                            // Holds the characters used both for the read-only check and for Room
                            // below. Both must use the same value, or a file that passes the check
                            // could still fail to open in Room.
                            char[] passphrase;
                            // A stored passphrase is reused so an existing file stays readable.
                            // Otherwise a random UUID string becomes the passphrase: 36
                            // characters, five groups of 8, 4, 4, 4 and 12 hex digits joined by
                            // hyphens. That value is handed to loadPassphrase together with the
                            // settings before the database is opened.
                            if (storedPassphrase != null) {
                                passphrase = storedPassphrase.toCharArray();
                                Intrinsics.checkNotNullExpressionValue(passphrase, "this as java.lang.String).toCharArray()");
                            } else {
                                String newPassphrase = UUID.randomUUID().toString();
                                Intrinsics.checkNotNullExpressionValue(newPassphrase, "randomUUID().toString()");
                                // runBlocking waits for this call to finish on the calling thread,
                                // so it completes before the file check and Room setup use
                                // newPassphrase.
                                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> PassphraseLoaderKt.loadPassphrase(settings, newPassphrase, continuation));
                                passphrase = newPassphrase.toCharArray();
                                Intrinsics.checkNotNullExpressionValue(passphrase, "this as java.lang.String).toCharArray()");
                            }
                            // The check below and Room (configured below) both use the name
                            // "cyvazo_database". They must stay equal, or the check inspects a
                            // different file from the one Room opens.
                            File databasePath = context.getDatabasePath("cyvazo_database");
                            // Opens an existing database read-only to verify the passphrase; an unreadable one is deleted.
                            try {
                                // Only an existing file is checked. On a first start there is
                                // nothing to decrypt, and Room later creates the file with the
                                // passphrase chosen above.
                                if (databasePath.exists()) {
                                    // With the wrong passphrase this open throws SQLiteException.
                                    // On success the handle is closed at once, so Room can open
                                    // the same file afterwards.
                                    SQLiteDatabase existing = SQLiteDatabase.openDatabase(
                                            databasePath.getAbsolutePath(), passphrase, null, 1);
                                    Intrinsics.checkNotNullExpressionValue(existing, "openDatabase(databaseFil\u2026teDatabase.OPEN_READONLY)");
                                    existing.close();
                                } else {
                                    Timber.i("Database does not exist, will create new one");
                                }
                            } catch (SQLiteException exception) {
                                // The failure is logged to Crashlytics and Timber, then the file
                                // is deleted, so Room creates a new empty database with the
                                // current passphrase and every row in the old file is lost. Only
                                // SQLiteException is handled here. Any other error leaves get()
                                // through the outer catch, and no database is built.
                                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                                String message = "Failed to decrypt database with storedPassphrase";
                                crashlytics.log(message);
                                crashlytics.recordException(exception);
                                Timber.e(message);
                                Timber.e(exception);
                                databasePath.delete();
                            }
                            // SQLiteDatabase.getBytes converts the char passphrase into the byte
                            // form that SupportFactory takes. These are the same characters used
                            // in the check above, so a file that passed the check opens with this
                            // factory.
                            byte[] passphraseBytes = SQLiteDatabase.getBytes(passphrase);
                            SupportFactory factory = new SupportFactory(passphraseBytes);
                            // Every migration must be in this list. The journal mode stays automatic:
                            // write-ahead logging unless the device reports low RAM.
                            CyvazoDatabase roomDatabase = Room.databaseBuilder(context, CyvazoDatabase.class, "cyvazo_database")
                                    .openHelperFactory(factory)
                                    .addMigrations(DatabaseMigrations.MIGRATION_2_3, DatabaseMigrations.MIGRATION_3_4)
                                    .build();
                            // build() does not open the file; Room opens it on the first query or
                            // DAO call. Room chains the listed migrations: a file at version 2
                            // runs MIGRATION_2_3 and then MIGRATION_3_4. A file at a version with
                            // no path to the declared version makes that first open fail, because
                            // no destructive fallback is configured.
                            return (T) roomDatabase;
                        }
                    // Same pattern as id 4, for the hot key DAO.
                    case 6:
                        {
                            CyvazoDatabase database = singletonCImpl.database.get();
                            Intrinsics.checkNotNullParameter(database, "database");
                            HotKeyDao dao = database.getHotKeyDao();
                            Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                            return (T) dao;
                        }
                    // Same pattern as id 4, for the Wapploxx DAO.
                    case 7:
                        {
                            CyvazoDatabase database = singletonCImpl.database.get();
                            Intrinsics.checkNotNullParameter(database, "database");
                            WapploxxDao dao = database.getWapploxxDao();
                            Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                            return (T) dao;
                        }
                    case 8:
                        {
                            // The field is named coroutineScope but holds Dispatchers.getIO(). CameraSession in
                            // case 12 reads Dispatchers.getIO() directly, so changing this binding would not
                            // change what CameraSession receives.
                            CoroutineDispatcher dispatcher = Dispatchers.getIO();
                            Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
                            return (T) dispatcher;
                        }
                    // AnalyticsManagerImpl is returned for the AnalyticsManager binding. It needs
                    // settings, so the first analytics request also builds id 3 and its key store
                    // entry.
                    case 9:
                        {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.application);
                            CyvazoSettings settings = singletonCImpl.cyvazoSettings.get();
                            Intrinsics.checkNotNullParameter(settings, "cyvazoSettings");
                            return (T) new AnalyticsManagerImpl(context, settings);
                        }
                    // Same pattern as id 4, for the control DAO.
                    case 10:
                        {
                            CyvazoDatabase database = singletonCImpl.database.get();
                            Intrinsics.checkNotNullParameter(database, "database");
                            DravarenControlDao dao = database.getDravarenControlDao();
                            Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                            return (T) dao;
                        }
                    case 11:
                        {
                            // The bus is built from a new builder with the index, not the default
                            // instance.
                            EventBusBuilder builder = EventBus.builder();
                            // The index lets EventBus find subscriber methods for the classes it
                            // covers without reflection. Because build() returns a separate
                            // instance, events posted to EventBus.getDefault() do not reach
                            // subscribers registered on this bus, and the reverse holds as well.
                            builder.addIndex(new EventBusIndex());
                            return (T) builder.build();
                        }
                    // CameraSession gets the models manager, the IO dispatcher read directly from
                    // Dispatchers, and the tester client from id 13 rather than the default client
                    // from id 1.
                    case 12:
                        {
                            CameraModelsManager manager = singletonCImpl.cameraModelsManager.get();
                            OkHttpClient testerClient = singletonCImpl.cameraUrlTesterClient.get();
                            Intrinsics.checkNotNullParameter(manager, "cameraModelsManager");
                            Intrinsics.checkNotNullParameter(testerClient, "cameraUrlTesterClient");
                            return (T) new CameraSession(manager, Dispatchers.getIO(), testerClient);
                        }
                    case 13:
                        {
                            // Client for testing camera URLs with its own trust manager and hostname verifier.
                            TrustManager[] trustManagers = {new CameraConnection.TrustAllManager()};
                            OkHttpClient.Builder builder = new OkHttpClient.Builder();
                            TimeUnit unit = TimeUnit.SECONDS;
                            // Connect, read and write timeouts are each 5 seconds. An unreachable
                            // camera URL therefore fails after about 5 seconds of connecting,
                            // instead of OkHttp's default connect timeout of 10 seconds.
                            builder.connectTimeout(5L, unit);
                            builder.readTimeout(5L, unit);
                            builder.writeTimeout(5L, unit);
                            SSLContext sslContext = SSLContext.getInstance("TLS");
                            // A null key manager array means the client presents no certificate of
                            // its own. If SHA1PRNG is not available, getInstance throws
                            // NoSuchAlgorithmException, which propagates unchanged the first time
                            // this client is requested.
                            sslContext.init(null, trustManagers, SecureRandom.getInstance("SHA1PRNG"));
                            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                            Intrinsics.checkNotNullExpressionValue(socketFactory, "sslSocketFactory");
                            // The cast requires TrustAllManager to implement X509TrustManager,
                            // or it throws ClassCastException the first time this client is
                            // requested. The same trust manager object goes both into the SSL
                            // context and to the builder.
                            builder.sslSocketFactory(socketFactory, (X509TrustManager) trustManagers[0]);
                            // The hostname verifier is set on this client only. The API client in
                            // id 17 and the default client in id 1 keep OkHttp's standard
                            // verifier.
                            builder.hostnameVerifier(TrustAllHostnameVerifier.INSTANCE);
                            return (T) builder.build();
                        }
                    case 14:
                        {
                            // The tunnels manager depends on dravarenEdgeClient (id 15), which
                            // depends on cbor (id 16), so the first request for id 14 resolves all
                            // three.
                            DravarenEdgeClient client = singletonCImpl.dravarenEdgeClient.get();
                            return (T) new CameraTunnelsManager(client);
                        }
                    // DravarenEdgeClient gets the shared Cbor (id 16) and the application Context.
                    // Both CameraTunnelsManager and the login and logout use cases receive this
                    // same cached client.
                    case 15:
                        {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.application);
                            Cbor cbor = singletonCImpl.cbor.get();
                            Intrinsics.checkNotNullParameter(cbor, "cbor");
                            return (T) new DravarenEdgeClient(cbor, context);
                        }
                    // The configuration lambda sets nothing and returns Unit, so the result
                    // matches Cbor.Default in behavior and differs only in being its own instance.
                    case 16:
                        {
                            // A new Cbor built from the default one, so it starts with the same
                            // settings.
                            return (T) CborKt.Cbor(Cbor.Default, builder -> Unit.INSTANCE);
                        }
                    // Builds the API. It resolves the shared Json, all three interceptors (id 19
                    // also builds the EventBus), an OkHttp client of its own and a Retrofit proxy
                    // for ApiService. Any object holding apiService shares this one proxy and its
                    // client.
                    case 17:
                        {
                            Json json = singletonCImpl.json.get();
                            AuthHeaderInterceptor authorizationInterceptor = singletonCImpl.authorizationInterceptor.get();
                            UnauthorizedLogInterceptor logoutInterceptor = singletonCImpl.logoutInterceptor.get();
                            RequestIdInterceptor portInterceptor = singletonCImpl.portInterceptor.get();
                            Intrinsics.checkNotNullParameter(json, "json");
                            Intrinsics.checkNotNullParameter(authorizationInterceptor, "authorizationInterceptor");
                            Intrinsics.checkNotNullParameter(logoutInterceptor, "logoutInterceptor");
                            Intrinsics.checkNotNullParameter(portInterceptor, "portInterceptor");
                            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                            // Application interceptors run in the order they are added.
                            // portInterceptor sees each request first, then
                            // authorizationInterceptor, then logoutInterceptor. Responses come
                            // back through them in reverse order, so logoutInterceptor sees each
                            // response first. Reordering these three lines changes which
                            // interceptor sees the request as already modified by the others.
                            clientBuilder.addInterceptor(portInterceptor);
                            clientBuilder.addInterceptor(authorizationInterceptor);
                            clientBuilder.addInterceptor(logoutInterceptor);
                            // A fresh builder, so this client has its own connection pool and
                            // dispatcher and does not share those of okHttpClient (id 1).
                            OkHttpClient client = clientBuilder.build();
                            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                            retrofitBuilder.client(client);
                            // Retrofit needs a base URL. Endpoint paths declared in ApiService are
                            // resolved against this loopback host.
                            retrofitBuilder.baseUrl("http://127.0.0.1");
                            // Bodies are converted with the shared Json, so the OffsetDateTime
                            // module from id 2 is available to API payloads. Request bodies are
                            // sent as application/json.
                            Converter.Factory converterFactory = KotlinSerializationConverterFactory.create(json, MediaType.get("application/json"));
                            retrofitBuilder.addConverterFactory(converterFactory);
                            // Added after the converter. Retrofit asks call adapter factories in
                            // order for each ApiService method's return type, and the argument is
                            // passed to this one as written.
                            ErrorMappingAdapterFactory callAdapterFactory = new ErrorMappingAdapterFactory(1);
                            retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
                            // create() returns a dynamic proxy for the interface. requireNonNull
                            // enforces the non-null contract with the message below.
                            ApiService service = retrofitBuilder.build().create(ApiService.class);
                            Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
                            return (T) service;
                        }
                    // No dependencies. The single cached instance is shared by the API client (id
                    // 17) and by every LoginUseCase and LogoutUseCase built below.
                    case 18:
                        return (T) new AuthHeaderInterceptor();
                    // Needs the bus, so the first apiService request also builds the EventBus with
                    // its index (id 11).
                    case 19:
                        {
                            EventBus eventBus = singletonCImpl.eventBus.get();
                            Intrinsics.checkNotNullParameter(eventBus, "eventBus");
                            return (T) new UnauthorizedLogInterceptor(eventBus);
                        }
                    // No dependencies. The same cached instance goes into the API client and every
                    // LoginUseCase.
                    case 20:
                        return (T) new RequestIdInterceptor();
                    // Same pattern as id 4, for the control user DAO.
                    case 21:
                        {
                            CyvazoDatabase database = singletonCImpl.database.get();
                            Intrinsics.checkNotNullParameter(database, "database");
                            ControlUserDao dao = database.getControlUserDao();
                            Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                            return (T) dao;
                        }
                    // Same pattern as id 4, for the camera DAO.
                    case 22:
                        {
                            CyvazoDatabase database = singletonCImpl.database.get();
                            Intrinsics.checkNotNullParameter(database, "database");
                            CameraDao dao = database.getCameraDao();
                            Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                            return (T) dao;
                        }
                    // Ids 23 to 25 take the Application rather than a plain Context, each from the
                    // same module method.
                    case 23:
                        {
                            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.application);
                            return (T) new ErrorMessageMapper(application);
                        }
                    case 24:
                        {
                            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.application);
                            return (T) new SoundPlayer(application);
                        }
                    case 25:
                        {
                            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.application);
                            return (T) new VibrationHelper(application);
                        }
                    // The first request builds the database (through cameraDao, id 22), the
                    // tunnels chain (ids 14 to 16) and the dispatcher. The result is cached and
                    // shared by CamerasViewModel, LoggedInViewModel, LogsViewModel and
                    // CamerasPagerFragment.
                    case 26:
                        {
                            CameraDao dao = singletonCImpl.cameraDao.get();
                            CameraTunnelsManager tunnelsManager = singletonCImpl.cameraTunnelsManager.get();
                            CoroutineDispatcher dispatcher = singletonCImpl.coroutineScope.get();
                            return (T) new GetCamerasUseCase(dao, tunnelsManager, dispatcher);
                        }
                    // QR decoding gets the application Context and the shared IO dispatcher. The
                    // cached decoder is also handed to AddControlUseCase and ShareAccessFragment.
                    case 27:
                        {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.application);
                            CoroutineDispatcher dispatcher = singletonCImpl.coroutineScope.get();
                            return (T) new QRDecoderUseCase(context, dispatcher);
                        }
                    case 28:
                        {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.application);
                            // The billing client reads settings, so its first request also builds
                            // CyvazoSettings and the key store entry it uses.
                            CyvazoSettings settings = singletonCImpl.cyvazoSettings.get();
                            Intrinsics.checkNotNullParameter(settings, "cyvazoSettings");
                            return (T) new CyvazoBillingClient(context, settings);
                        }
                    // Ids 29 and 30 each take only the application Context, so requesting them
                    // builds nothing else.
                    case 29:
                        {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.application);
                            return (T) new ResourceStringProvider(context);
                        }
                    case 30:
                        {
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.application);
                            return (T) new HelpPageResolver(context);
                        }
                    // Reached only when a provider was created with an id that has no case. The
                    // AssertionError carries that id and passes through the catch unchanged.
                    default: throw new AssertionError(id);
                }
            } catch (Throwable thrown) {
                // sneakyThrow never returns. The throw keyword lets Java treat the catch block as
                // ending the method, so no return statement is needed after it.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions from the key store and SSL setup unchanged.
        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            // The cast to E is unchecked and erased at run time, so the method needs no throws
            // clause for checked exceptions. The original Throwable leaves with its own type and
            // stack trace.
            throw (E) thrown;
        }
    }

    /**
     * Retained scope. DoubleCheck providers hold one lifecycle object, one AppNavigator and one
     * DialogManager per instance. The instance passes itself to the activity and view-model
     * builders, so an activity, its fragments and its view models all see the same navigator and
     * dialog manager.
     */
    public static final class ActivityRetainedCImpl extends ActivityRetainedC {
        public final ActivityRetainedCImpl activityRetainedCImpl = this;
        public final CyvazoSingletonComponent singletonCImpl;
        /**
         * A raw Provider, so getActivityRetainedLifecycle has to cast what it returns.
         */
        public Provider activityRetainedLifecycleProvider;
        public Provider<AppNavigator> appNavigator;
        public Provider<DialogManager> dialogManager;

        public ActivityRetainedCImpl(CyvazoSingletonComponent singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
            // Id 0 must produce the retained lifecycle object, which getActivityRetainedLifecycle
            // casts. Ids 1 and 2 are the navigator and the dialog manager.
            Provider lifecycleProvider = new SwitchingProvider<>(singletonCImpl, this, 0);
                activityRetainedLifecycleProvider = DoubleCheck.provider(lifecycleProvider);
            Provider appNavigatorProvider = new SwitchingProvider<>(singletonCImpl, this, 1);
            appNavigator = DoubleCheck.provider(appNavigatorProvider);
            Provider dialogManagerProvider = new SwitchingProvider<>(singletonCImpl, this, 2);
            dialogManager = DoubleCheck.provider(dialogManagerProvider);
        }

        /**
         * Each call gives a new activity builder bound to this retained scope and the shared root.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Provider 0 must build an ActivityRetainedLifecycle, or this cast fails.
            return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
        }

        /**
         * Keeps only the id. The two component arguments are accepted but not stored, because none
         * of its three bindings needs anything from a parent.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final int id;

            public SwitchingProvider(CyvazoSingletonComponent singletonCImpl,
                    ActivityRetainedCImpl activityRetainedCImpl, int id) {
                this.id = id;
            }

            @Override
            public T get() {
                // The nested checks work as a switch. 0 gives the retained lifecycle, 1 a new
                // AppNavigator, 2 a new DialogManager, and any other id an AssertionError carrying
                // it. Each call constructs anew, and the DoubleCheck wrappers make each object
                // single per retained scope.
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
                return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * Scope for one view model, made by ViewModelCBuilder. Its providers are not cached, so each
     * get() builds a new view model with fresh use cases, while root singletons and the retained
     * navigator and dialog manager are shared. Hilt finds these providers by class name through
     * getHiltViewModelMap.
     */
    public static final class ViewModelCImpl extends ViewModelC {
        public final ViewModelCImpl viewModelCImpl = this;
        public final CyvazoSingletonComponent singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public Provider<AddControlManualViewModel> addControlManualViewModelProvider;
        public Provider<AddControlViewModel> addControlViewModelProvider;
        public Provider<AppPinNoteViewModel> appPinNoteViewModelProvider;
        public Provider<AppSettingsViewModel> appSettingsViewModelProvider;
        public Provider<AutoLoginViewModel> autoLoginViewModelProvider;
        public Provider<CamerasPagerViewModel> camerasPagerViewModelProvider;
        public Provider<CamerasViewModel> camerasViewModelProvider;
        public Provider<ChangeAppPinViewModel> changeAppPinViewModelProvider;
        public Provider<ControlsViewModel> controlsViewModelProvider;
        public Provider<GdprNoteViewModel> gdprNoteViewModelProvider;
        public Provider<LoginViewModel> loginViewModelProvider;
        public Provider<MainActivityViewModel> mainActivityViewModelProvider;
        public Provider<PlanViewModel> planViewModelProvider;
        public Provider<SetupAppPinViewModel> setupAppPinViewModelProvider;
        public Provider<SubscriptionViewModel> subscriptionViewModelProvider;
        public Provider<PelneRaViewModel> pelneRaViewModelProvider;

        /**
         * All sixteen providers are created up front, but no view model exists until one is
         * requested. Ids 0 to 15 must match the cases in SwitchingProvider.get().
         */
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
         * Each call builds a new AddControlUseCase with its own new InsertControlUserUseCase
         * inside. The QR decoder, the control DAO, the Context and the dispatcher are the shared
         * singletons, so the first call opens the database.
         */
        public static AddControlUseCase createAddControlUseCase(ViewModelCImpl viewModelCImpl) {
            return new AddControlUseCase(viewModelCImpl.singletonCImpl.qrDecoderUseCase.get(),
                    viewModelCImpl.singletonCImpl.dravarenControlDao.get(), viewModelCImpl.createInsertControlUserUseCase(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(viewModelCImpl.singletonCImpl.application), viewModelCImpl.singletonCImpl.coroutineScope.get());
        }

        /**
         * New per call. It reads the control and usage history DAOs, so the first call opens the
         * database, and all instances share the same DAOs and dispatcher.
         */
        public static GetControlsUseCase createGetControlsUseCase(ViewModelCImpl viewModelCImpl) {
            return new GetControlsUseCase(viewModelCImpl.singletonCImpl.dravarenControlDao.get(),
                    viewModelCImpl.singletonCImpl.usageHistoryDao.get(), viewModelCImpl.singletonCImpl.coroutineScope.get());
        }

        /**
         * New per call. ChangeAppPinViewModel and SetupAppPinViewModel each get their own instance
         * over the same cached settings and dispatcher.
         */
        public static SetPinUseCase createSetPinUseCase(ViewModelCImpl viewModelCImpl) {
            return new SetPinUseCase(viewModelCImpl.singletonCImpl.cyvazoSettings.get(),
                    viewModelCImpl.singletonCImpl.coroutineScope.get());
        }

        /**
         * Keys are fully qualified class names. They must be the same sixteen names as the key set
         * in ActivityCImpl.getHiltInternalFactoryFactory, each paired with the provider whose case
         * builds that class.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // 16 is the number of entries. Keep it equal to the count of put() calls below.
            Map builder = new HashMap<>(16);
            builder.put("com.bravenex.wapploxx.cyvazo.screen.add.AddControlManualViewModel", addControlManualViewModelProvider);
            builder.put("com.bravenex.wapploxx.cyvazo.screen.add.AddControlViewModel", addControlViewModelProvider);
            builder.put("com.bravenex.wapploxx.cyvazo.screen.onboard.AppPinNoteViewModel", appPinNoteViewModelProvider);
            builder.put("com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsViewModel", appSettingsViewModelProvider);
            builder.put("com.bravenex.wapploxx.cyvazo.screen.settings.autologin.AutoLoginViewModel", autoLoginViewModelProvider);
            builder.put("com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerViewModel", camerasPagerViewModelProvider);
            builder.put("com.bravenex.wapploxx.cyvazo.screen.cameras.CamerasViewModel", camerasViewModelProvider);
            builder.put("com.bravenex.wapploxx.cyvazo.screen.settings.changepin.ChangeAppPinViewModel", changeAppPinViewModelProvider);
            builder.put("com.bravenex.wapploxx.cyvazo.screen.controls.ControlsViewModel", controlsViewModelProvider);
            builder.put("com.bravenex.wapploxx.cyvazo.screen.onboard.GdprNoteViewModel", gdprNoteViewModelProvider);
            builder.put("com.bravenex.wapploxx.cyvazo.screen.login.LoginViewModel", loginViewModelProvider);
            builder.put("com.bravenex.wapploxx.cyvazo.activity.MainActivityViewModel", mainActivityViewModelProvider);
            builder.put("com.bravenex.wapploxx.cyvazo.screen.subscription.plan.PlanViewModel", planViewModelProvider);
            builder.put("com.bravenex.wapploxx.cyvazo.screen.onboard.SetupAppPinViewModel", setupAppPinViewModelProvider);
            builder.put("com.bravenex.wapploxx.cyvazo.screen.subscription.intro.SubscriptionViewModel", subscriptionViewModelProvider);
            builder.put("com.bravenex.wapploxx.cyvazo.screen.settings.pelnera.PelneRaViewModel", pelneRaViewModelProvider);
            // Callers get a read-only view, and put() on it throws UnsupportedOperationException.
            // The providers inside stay uncached, so two lookups of one key still build two view
            // models.
            return Collections.unmodifiableMap(builder);
        }

        /**
         * Counterpart of the static helpers as an instance method. Each call builds a new use case
         * over the shared control user DAO, usage history DAO and dispatcher.
         */
        public final InsertControlUserUseCase createInsertControlUserUseCase() {
            return new InsertControlUserUseCase(singletonCImpl.controlUserDao.get(), singletonCImpl.usageHistoryDao.get(),
                    singletonCImpl.coroutineScope.get());
        }

        /**
         * Holds all three scopes, so a case can mix root singletons, retained objects and this
         * component's helper methods. get() builds a new view model on every call.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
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
                switch (id) {
                    // Gets a new AddControlUseCase and, next to it, the cached QR decoder, the
                    // same instance the use case holds inside.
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
                            // Same dependencies as case 0, except that a new ControlRepository
                            // replaces the separate QR decoder.
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            AddControlUseCase addControlUseCase = ViewModelCImpl.createAddControlUseCase(viewModelCImpl);
                            DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                            // ControlRepository is built from a DravarenEdgeClient here. The fragment
                            // factories build it from a DravarenControlDao (case 4) and from a
                            // ControlUserDao (case 12).
                            ViewModelCImpl component = viewModelCImpl;
                            DravarenEdgeClient dravarenEdgeClient = component.singletonCImpl.dravarenEdgeClient.get();
                            CoroutineDispatcher dispatcher = component.singletonCImpl.coroutineScope.get();
                            ControlRepository controlRepository = new ControlRepository(dravarenEdgeClient, dispatcher);
                            return (T) new AddControlViewModel(appNavigator, addControlUseCase, dialogManager,
                                    controlRepository);
                        }
                    // Needs only the navigator and settings, so creating it touches no DAO and
                    // does not open the database.
                    case 2:
                        {
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                            return (T) new AppPinNoteViewModel(appNavigator, cyvazoSettings);
                        }
                    // Also resolves the billing client and a new GetControlsUseCase, so the first
                    // creation builds settings, the billing client and the database.
                    case 3:
                        {
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                            GetControlsUseCase getControlsUseCase = ViewModelCImpl.createGetControlsUseCase(viewModelCImpl);
                            CyvazoBillingClient billingClient = singletonCImpl.cyvazoBillingClient.get();
                            return (T) new AppSettingsViewModel(appNavigator, cyvazoSettings, getControlsUseCase,
                                    billingClient);
                        }
                    // Same settings and navigator as case 3, with its own GetControlsUseCase but
                    // no billing client.
                    case 4:
                        {
                            CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                            GetControlsUseCase getControlsUseCase = ViewModelCImpl.createGetControlsUseCase(viewModelCImpl);
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            return (T) new AutoLoginViewModel(cyvazoSettings, getControlsUseCase, appNavigator);
                        }
                    case 5:
                        {
                            // CameraUseCase.Factory is given the Provider objects, not their
                            // values, so this case does not build the camera session itself.
                            CyvazoSingletonComponent component = viewModelCImpl.singletonCImpl;
                            Provider<CameraSession> sessionProvider = component.cameraSession;
                            Provider<CoroutineDispatcher> dispatcherProvider = component.coroutineScope;
                            CameraUseCase.Factory cameraUseCaseFactory = new CameraUseCase.Factory(sessionProvider,
                                    dispatcherProvider);
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            AnalyticsManager analyticsManager = singletonCImpl.analyticsManager.get();
                            ResourceStringProvider resourceStringProvider = singletonCImpl.resourceStringProvider.get();
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.application);
                            HelpPageResolver helpPageResolver = singletonCImpl.helpPageResolver.get();
                            return (T) new CamerasPagerViewModel(cameraUseCaseFactory, appNavigator, analyticsManager,
                                    resourceStringProvider, context, helpPageResolver);
                        }
                    case 6:
                        {
                            // getCamerasUseCase holds the cached tunnels manager (id 14), and
                            // cameraTunnelsManager is that same object, so the view model and the
                            // use case share one tunnels manager.
                            GetCamerasUseCase getCamerasUseCase = singletonCImpl.getCamerasUseCase.get();
                            CyvazoSingletonComponent component = viewModelCImpl.singletonCImpl;
                            Provider<CameraSession> sessionProvider = component.cameraSession;
                            Provider<CoroutineDispatcher> dispatcherProvider = component.coroutineScope;
                            CameraUseCase.Factory cameraUseCaseFactory = new CameraUseCase.Factory(sessionProvider,
                                    dispatcherProvider);
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            CameraTunnelsManager cameraTunnelsManager = singletonCImpl.cameraTunnelsManager.get();
                            return (T) new CamerasViewModel(getCamerasUseCase, cameraUseCaseFactory, appNavigator,
                                    cameraTunnelsManager);
                        }
                    case 7:
                        {
                            // A new SetPinUseCase over the same settings object that is passed to
                            // the view model next to it.
                            SetPinUseCase setPinUseCase = ViewModelCImpl.createSetPinUseCase(viewModelCImpl);
                            CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                            return (T) new ChangeAppPinViewModel(setPinUseCase, cyvazoSettings);
                        }
                    case 8:
                        {
                            // Shares the retained navigator and dialog manager with the other
                            // screens, with a new GetControlsUseCase of its own.
                            GetControlsUseCase getControlsUseCase = ViewModelCImpl.createGetControlsUseCase(viewModelCImpl);
                            AnalyticsManager analyticsManager = singletonCImpl.analyticsManager.get();
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                            return (T) new ControlsViewModel(getControlsUseCase, analyticsManager, appNavigator,
                                    dialogManager);
                        }
                    case 9:
                        {
                            // Settings, string resources and help pages are all cached singletons,
                            // so this view model builds nothing new apart from itself.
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
                            CoroutineDispatcher loginDispatcher = loginComponent.singletonCImpl.coroutineScope.get();
                            LoginUseCase loginUseCase = new LoginUseCase(loginApi, loginAuthorization, controlUserDao,
                                    cyvazoSettings, usageHistoryDao, loginDravarenClient, dravarenControlDao, portInterceptor,
                                    loginDispatcher);
                            ViewModelCImpl logoutComponent = viewModelCImpl;
                            ApiService logoutApi = logoutComponent.singletonCImpl.apiService.get();
                            AuthHeaderInterceptor logoutAuthorization = logoutComponent.singletonCImpl.authorizationInterceptor.get();
                            DravarenEdgeClient logoutDravarenClient = logoutComponent.singletonCImpl.dravarenEdgeClient.get();
                            DialogManager logoutDialogManager = logoutComponent.activityRetainedCImpl.dialogManager.get();
                            // Holding the camera session means the first LoginViewModel builds
                            // CameraSession and its chain: ids 0, 1, 2 and 13.
                            CameraSession cameraSession = logoutComponent.singletonCImpl.cameraSession.get();
                            CoroutineDispatcher logoutDispatcher = logoutComponent.singletonCImpl.coroutineScope.get();
                            LogoutUseCase logoutUseCase = new LogoutUseCase(logoutApi, logoutAuthorization,
                                    logoutDravarenClient, logoutDialogManager, cameraSession, logoutDispatcher);
                            // The view model also gets its own InsertControlUserUseCase and an
                            // AddControlUseCase that holds a second, separate one. Each
                            // LoginViewModel therefore owns two insert use cases over the same
                            // DAOs.
                            DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                            InsertControlUserUseCase insertControlUserUseCase = viewModelCImpl.createInsertControlUserUseCase();
                            AddControlUseCase addControlUseCase = ViewModelCImpl.createAddControlUseCase(viewModelCImpl);
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            ErrorMessageMapper errorMessageMapper = singletonCImpl.errorMessageMapper.get();
                            return (T) new LoginViewModel(loginUseCase, logoutUseCase, dialogManager,
                                    insertControlUserUseCase, addControlUseCase, appNavigator, errorMessageMapper);
                        }
                    case 11:
                        {
                            // This is the same cached EventBus instance that
                            // UnauthorizedLogInterceptor was built with in id 19.
                            EventBus eventBus = singletonCImpl.eventBus.get();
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
                            // Uses the cached billing client, so plan screens and settings screens
                            // see the same billing state object.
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
                            // Only a new SetPinUseCase is needed. Settings reach the view model
                            // through that use case.
                            SetPinUseCase setPinUseCase = ViewModelCImpl.createSetPinUseCase(viewModelCImpl);
                            return (T) new SetupAppPinViewModel(setPinUseCase);
                        }
                    case 14:
                        {
                            // Needs only the retained navigator.
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            return (T) new SubscriptionViewModel(appNavigator);
                        }
                    case 15:
                        {
                            // Gathers eight dependencies, among them the camera models manager,
                            // which on its first use builds the default client and Json (ids 1 and
                            // 2).
                            CameraModelsManager cameraModelsManager = singletonCImpl.cameraModelsManager.get();
                            AnalyticsManager analyticsManager = singletonCImpl.analyticsManager.get();
                            DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                            AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                            CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.application);
                            HelpPageResolver helpPageResolver = singletonCImpl.helpPageResolver.get();
                            CyvazoBillingClient billingClient = singletonCImpl.cyvazoBillingClient.get();
                            return (T) new PelneRaViewModel(cameraModelsManager, analyticsManager, dialogManager,
                                    appNavigator, cyvazoSettings, context, helpPageResolver, billingClient);
                        }
                    // Reached only for an id outside 0 to 15. The AssertionError carries the id.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Scope for one activity. It injects MainActivity, supplies the inputs for Hilt's view model
     * factory and builds fragment components, with both root and retained objects passed down.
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
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // keys[0] to keys[5] are set directly, and the 10 entries of remainingKeys are copied
            // to indexes 6 to 15. That makes 6 + 10 = 16, which equals both the array length and
            // the set's size. Adding a view model means growing the array, the count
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
            Object[] keys = new Object[16];
            keys[0] = "com.bravenex.wapploxx.cyvazo.screen.add.AddControlManualViewModel";
            keys[1] = "com.bravenex.wapploxx.cyvazo.screen.add.AddControlViewModel";
            keys[2] = "com.bravenex.wapploxx.cyvazo.screen.onboard.AppPinNoteViewModel";
            keys[3] = "com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsViewModel";
            keys[4] = "com.bravenex.wapploxx.cyvazo.screen.settings.autologin.AutoLoginViewModel";
            keys[5] = "com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerViewModel";
            System.arraycopy(remainingKeys, 0, keys, 6, 10);
            // All sixteen names differ, so the set keeps sixteen entries. Each call builds a new
            // set and a new ViewModelCBuilder bound to this activity's retained scope, which Hilt
            // uses to make a ViewModelCImpl for each view model it creates.
            Set<String> viewModelKeys = new HashSet(Arrays.asList(keys));
            ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelCBuilder);
        }

        /**
         * Assigns the retained navigator and dialog manager along with root singletons, so the
         * activity and its view models share one navigator. Resolving settings here also loads the
         * key store entry.
         */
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

        /**
         * Each call returns a new builder bound to this activity, its retained scope and the root.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        /**
         * Built the same way as ViewModelCImpl.createGetControlsUseCase. The AskPinViewModel
         * factory in FragmentCImpl takes its GetControlsUseCase from here.
         */
        public final GetControlsUseCase createGetControlsUseCase() {
            return new GetControlsUseCase(singletonCImpl.dravarenControlDao.get(), singletonCImpl.usageHistoryDao.get(),
                    singletonCImpl.coroutineScope.get());
        }
    }

    /**
     * Scope for one fragment. It fills fragments' fields and supplies factories for view models
     * that take runtime arguments such as a CameraEntity or a ControlWithUser. Its providers are
     * not cached, so each get() returns a new factory, and each create() builds a new view model
     * with fresh use cases over shared singletons.
     */
    public static final class FragmentCImpl extends FragmentC {
        public final FragmentCImpl fragmentCImpl = this;
        public final CyvazoSingletonComponent singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final ActivityCImpl activityCImpl;
        public Provider<CameraPresetsViewModel.CameraPresetsViewModelFactory> cameraPresetsViewModelFactory;
        public Provider<CameraStreamViewModel.Factory> cameraStreamViewModelFactory;
        /**
         * Produces LoggedInViewModel factories. Several fragments receive it under the field name
         * loggedInViewModelFactory.
         */
        public Provider<LoggedInViewModel.LoggedInViewModelFactory> graphViewModelFactory;
        public Provider<PtzViewModel.Factory> ptzViewModelFactory;
        public Provider<ControlDetailsViewModel.Factory> controlDetailsViewModelFactory;
        public Provider<ValsatorDetailViewModel.AssistedFactory> valsatorViewModelFactory;
        public Provider<WapploxxDetailViewModel.ViewModelFactory> wapploxxDetailViewModelFactory;
        public Provider<CameraVideoHistoryViewModel.Factory> cameraVideoHistoryViewModelFactory;
        public Provider<CameraImageHistoryViewModel.Factory> cameraImageHistoryViewModelFactory;
        public Provider<LogsViewModel.ViewModelFactory> logsViewModelFactory;
        public Provider<LogsExportViewModel.LogsExportViewModelFactory> logsExportViewModelFactory;
        public Provider<AskPinViewModel.AskPinViewModelFactory> askPinViewModelFactory;
        public Provider<ControlSettingsViewModel.Factory> controlSettingsViewModelFactory;
        public Provider<ChangePasswordViewModel.Factory> changePasswordViewModelFactory;
        public Provider<RalriNorViewModel.Factory> ralriNorViewModelFactory;

        /**
         * The fragment argument is not kept. Ids 0 to 14 must match the cases in
         * SwitchingProvider.get().
         */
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
         * Passes the root's session and dispatcher Provider fields as they are, so every
         * CameraUseCase.Factory built here refers to the same two Provider objects.
         */
        public static CameraUseCase.Factory createCameraUseCaseFactory(FragmentCImpl fragmentCImpl) {
            CyvazoSingletonComponent component = fragmentCImpl.singletonCImpl;
            return new CameraUseCase.Factory(component.cameraSession, component.coroutineScope);
        }

        /**
         * New per call, over the shared ApiService and dispatcher. The logs and log-export view
         * models each get their own.
         */
        public static DownloadLogsUseCase createDownloadLogsUseCase(FragmentCImpl fragmentCImpl) {
            return new DownloadLogsUseCase(fragmentCImpl.singletonCImpl.apiService.get(),
                    fragmentCImpl.singletonCImpl.coroutineScope.get());
        }

        /**
         * New per call, over the shared Wapploxx DAO and dispatcher. Its first use opens the
         * database.
         */
        public static WapploxxRepository createGetWapploxxUseCase(FragmentCImpl fragmentCImpl) {
            return new WapploxxRepository(fragmentCImpl.singletonCImpl.wapploxxDao.get(),
                    fragmentCImpl.singletonCImpl.coroutineScope.get());
        }

        /**
         * Same nine dependencies in the same order as the LoginUseCase built inline in
         * ViewModelCImpl case 10. If the constructor changes, both places must change together.
         */
        public static LoginUseCase provideLoginUseCase(FragmentCImpl fragmentCImpl) {
            return new LoginUseCase(fragmentCImpl.singletonCImpl.apiService.get(),
                    fragmentCImpl.singletonCImpl.authorizationInterceptor.get(),
                    fragmentCImpl.singletonCImpl.controlUserDao.get(), fragmentCImpl.singletonCImpl.cyvazoSettings.get(),
                    fragmentCImpl.singletonCImpl.usageHistoryDao.get(), fragmentCImpl.singletonCImpl.dravarenEdgeClient.get(),
                    fragmentCImpl.singletonCImpl.dravarenControlDao.get(), fragmentCImpl.singletonCImpl.portInterceptor.get(),
                    fragmentCImpl.singletonCImpl.coroutineScope.get());
        }

        /**
         * Also calls createRepositoryConfig, so each OpenWapploxxUseCase has its own
         * UsageHistoryRepository over the shared DAOs.
         */
        public static OpenWapploxxUseCase createOpenWapploxxUseCase(FragmentCImpl fragmentCImpl) {
            return new OpenWapploxxUseCase(fragmentCImpl.singletonCImpl.apiService.get(),
                    fragmentCImpl.singletonCImpl.analyticsManager.get(), fragmentCImpl.singletonCImpl.createRepositoryConfig(),
                    fragmentCImpl.singletonCImpl.wapploxxDao.get(), fragmentCImpl.singletonCImpl.coroutineScope.get());
        }

        /**
         * New per call, over the shared API, Wapploxx DAO and dispatcher.
         */
        public static CloseWapploxxUseCase createWapploxxCloseUseCase(FragmentCImpl fragmentCImpl) {
            return new CloseWapploxxUseCase(fragmentCImpl.singletonCImpl.apiService.get(),
                    fragmentCImpl.singletonCImpl.wapploxxDao.get(), fragmentCImpl.singletonCImpl.coroutineScope.get());
        }

        @Override
        public void injectAppPinNoteFragment(AppPinNoteFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
        }

        /**
         * askPinViewModelFactory is not cached, so each injection hands the fragment a new factory
         * object. The view model is built only when the fragment calls create().
         */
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

        /**
         * Gets two factories, one for its detail view model and one for LoggedInViewModel, each
         * new for this injection.
         */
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

        /**
         * The QR decoder is the cached singleton shared with AddControlUseCase.
         */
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
         * New per call. It reads the retained DialogManager and the cached CameraSession, so the
         * first call builds the camera session chain (ids 0, 1, 2 and 13).
         */
        public final LogoutUseCase provideLogoutUseCase() {
            return new LogoutUseCase(singletonCImpl.apiService.get(), singletonCImpl.authorizationInterceptor.get(),
                    singletonCImpl.dravarenEdgeClient.get(), activityRetainedCImpl.dialogManager.get(),
                    singletonCImpl.cameraSession.get(), singletonCImpl.coroutineScope.get());
        }

        /**
         * New per call, over the shared control user DAO and dispatcher.
         */
        public final UpdateControlUserUseCase provideUpdateControlUserUseCase() {
            return new UpdateControlUserUseCase(singletonCImpl.controlUserDao.get(), singletonCImpl.coroutineScope.get());
        }

        /**
         * Delegates to the activity, so fragments see the same sixteen view model names. Each call
         * still builds a fresh key set and builder.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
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

        /**
         * Injects a new RalriNorViewModel.Factory per call, together with the retained dialog
         * manager.
         */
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

        /**
         * getCamerasUseCase is the cached singleton, so this fragment and CamerasViewModel hold
         * the same use case and tunnels manager.
         */
        @Override
        public void injectCamerasPagerFragment(CamerasPagerFragment fragment) {
            fragment.dialogManager = activityRetainedCImpl.dialogManager.get();
            fragment.loggedInViewModelFactory = graphViewModelFactory.get();
            fragment.getCamerasUseCase = singletonCImpl.getCamerasUseCase.get();
        }

        /**
         * Gets settings, the control details factory and the LoggedInViewModel factory. The
         * factories look up their dependencies only when create() runs.
         */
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

        /**
         * Both factories are new per injection. LogsViewModel's create() reads getCamerasUseCase,
         * which opens the database.
         */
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
         * Each case returns an anonymous factory whose create() builds the view model at that
         * moment. Dependencies are fetched when create() runs, not when the factory is made, so a
         * factory that is never used builds nothing.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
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
                switch (id) {
                    case 0:
                        // The entity comes from the caller. The CameraUseCase.Factory is new for
                        // each create().
                        return (T) new CameraPresetsViewModel.CameraPresetsViewModelFactory() {
                            @Override
                            public CameraPresetsViewModel create(CameraEntity entity) {
                                return new CameraPresetsViewModel(entity,
                                        FragmentCImpl.createCameraUseCaseFactory(fragmentCImpl));
                            }
                        };
                    case 1:
                        // The stream view model holds the cached tunnels manager, the same one
                        // that GetCamerasUseCase and CamerasViewModel use.
                        return (T) new CameraStreamViewModel.Factory() {
                            @Override
                            public CameraStreamViewModel create(CameraEntity entity) {
                                return new CameraStreamViewModel(entity,
                                        FragmentCImpl.createCameraUseCaseFactory(fragmentCImpl),
                                        activityRetainedCImpl.dialogManager.get(), singletonCImpl.cameraTunnelsManager.get());
                            }
                        };
                    // Builds the largest graph here: logout, hot key, download, login, camera,
                    // analytics and add-control use cases, each new for every create(). The
                    // repeated apiService.get() and coroutineScope.get() calls all return the one
                    // cached ApiService and dispatcher, so the separately named locals refer to
                    // the same objects.
                    case 2:
                        return (T) new LoggedInViewModel.LoggedInViewModelFactory() {
                            @Override
                            public LoggedInViewModel create(ControlWithUser controlWithUser, String controlWithUserJson) {
                                LogoutUseCase logoutUseCase = fragmentCImpl.provideLogoutUseCase();
                                ApiService hotKeyApi = fragmentCImpl.singletonCImpl.apiService.get();
                                HotKeyDao hotKeyDao = fragmentCImpl.singletonCImpl.hotKeyDao.get();
                                CoroutineDispatcher hotKeyDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                HotKeyUseCase hotKeyUseCase = new HotKeyUseCase(hotKeyApi, hotKeyDao, hotKeyDispatcher);
                                ApiService wapploxxApi = fragmentCImpl.singletonCImpl.apiService.get();
                                WapploxxDao wapploxxDao = fragmentCImpl.singletonCImpl.wapploxxDao.get();
                                AnalyticsManager wapploxxAnalytics = fragmentCImpl.singletonCImpl.analyticsManager.get();
                                CoroutineDispatcher wapploxxDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                DownloadWapploxxUseCase downloadWapploxxUseCase = new DownloadWapploxxUseCase(wapploxxApi,
                                        wapploxxDao, wapploxxAnalytics, wapploxxDispatcher);
                                LoginUseCase loginUseCase = FragmentCImpl.provideLoginUseCase(fragmentCImpl);
                                DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                                ApiService camerasApi = fragmentCImpl.singletonCImpl.apiService.get();
                                CameraDao cameraDao = fragmentCImpl.singletonCImpl.cameraDao.get();
                                AnalyticsManager camerasAnalytics = fragmentCImpl.singletonCImpl.analyticsManager.get();
                                CoroutineDispatcher camerasDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                DownloadCamerasUseCase downloadCamerasUseCase = new DownloadCamerasUseCase(camerasApi,
                                        cameraDao, camerasAnalytics, camerasDispatcher);
                                ApiService rightsApi = fragmentCImpl.singletonCImpl.apiService.get();
                                CoroutineDispatcher rightsDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                // The local named systemRightsRepository holds a
                                // CyvazoApiViewModel built from the API and dispatcher. It fills
                                // the LoggedInViewModel parameter in that position.
                                CyvazoApiViewModel systemRightsRepository = new CyvazoApiViewModel(rightsApi,
                                        rightsDispatcher);
                                ErrorMessageMapper errorMessageMapper = singletonCImpl.errorMessageMapper.get();
                                ApiService analyticsApi = fragmentCImpl.singletonCImpl.apiService.get();
                                AnalyticsManager analyticsManager = fragmentCImpl.singletonCImpl.analyticsManager.get();
                                CoroutineDispatcher analyticsDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                AnalyticsUseCase analyticsUseCase = new AnalyticsUseCase(analyticsApi, analyticsManager,
                                        analyticsDispatcher);
                                ApiService cyvazoApi = fragmentCImpl.singletonCImpl.apiService.get();
                                CoroutineDispatcher cyvazoApiDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                CyvazoApiRepository cyvazoApiRepository = new CyvazoApiRepository(cyvazoApi, cyvazoApiDispatcher);
                                SoundPlayer soundPlayer = singletonCImpl.soundPlayer.get();
                                VibrationHelper vibrationHelper = singletonCImpl.vibrationHelper.get();
                                EventBus eventBus = singletonCImpl.eventBus.get();
                                GetCamerasUseCase getCamerasUseCase = singletonCImpl.getCamerasUseCase.get();
                                AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                                QRDecoderUseCase qrDecoderUseCase = fragmentCImpl.singletonCImpl.qrDecoderUseCase.get();
                                DravarenControlDao dravarenControlDao = fragmentCImpl.singletonCImpl.dravarenControlDao.get();
                                ControlUserDao controlUserDao = fragmentCImpl.singletonCImpl.controlUserDao.get();
                                UsageHistoryDao usageHistoryDao = fragmentCImpl.singletonCImpl.usageHistoryDao.get();
                                CoroutineDispatcher insertDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                // A fresh InsertControlUserUseCase goes into the AddControlUseCase
                                // built next. This is the same composition as
                                // ViewModelCImpl.createAddControlUseCase, written out inline.
                                InsertControlUserUseCase insertControlUserUseCase = new InsertControlUserUseCase(
                                        controlUserDao, usageHistoryDao, insertDispatcher);
                                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(fragmentCImpl.singletonCImpl.application);
                                CoroutineDispatcher addDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                AddControlUseCase addControlUseCase = new AddControlUseCase(qrDecoderUseCase,
                                        dravarenControlDao, insertControlUserUseCase, context, addDispatcher);
                                // The argument order must match LoggedInViewModel's constructor.
                                // controlWithUser and its JSON form come from the caller and are
                                // passed last.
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
                                // Builds two separate UsageHistoryRepository objects, one passed
                                // directly and one inside SystemRightsRepository, and both share
                                // the same DAOs.
                                DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                                CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                                AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                                UsageHistoryRepository usageHistoryRepository = singletonCImpl.createRepositoryConfig();
                                HotKeyDao hotKeyDao = fragmentCImpl.singletonCImpl.hotKeyDao.get();
                                CoroutineDispatcher hotkeysDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                GetHotkeysUseCase getHotkeysUseCase = new GetHotkeysUseCase(hotKeyDao, hotkeysDispatcher);
                                ApiService syncApi = fragmentCImpl.singletonCImpl.apiService.get();
                                UsageHistoryRepository syncRepository = fragmentCImpl.singletonCImpl.createRepositoryConfig();
                                CoroutineDispatcher syncDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                SystemRightsRepository syncUsageHistoryUseCase = new SystemRightsRepository(syncApi,
                                        syncRepository, syncDispatcher);
                                WapploxxRepository getWapploxxUseCase = FragmentCImpl.createGetWapploxxUseCase(fragmentCImpl);
                                OpenWapploxxUseCase openWapploxxUseCase = FragmentCImpl.createOpenWapploxxUseCase(fragmentCImpl);
                                DravarenControlDao dravarenControlDao = fragmentCImpl.singletonCImpl.dravarenControlDao.get();
                                CoroutineDispatcher repositoryDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                // This ControlRepository is built from dravarenControlDao, unlike the
                                // ones in case 12 and in the view model component.
                                ControlRepository<DravarenControlDao> controlRepository = new ControlRepository<>(dravarenControlDao,
                                        repositoryDispatcher);
                                // Built from the same API, Wapploxx DAO and dispatcher singletons
                                // as the StatusWapploxxUseCase in case 6.
                                StatusWapploxxUseCase statusWapploxxUseCase = new StatusWapploxxUseCase(
                                        fragmentCImpl.singletonCImpl.apiService.get(), fragmentCImpl.singletonCImpl.wapploxxDao.get(),
                                        fragmentCImpl.singletonCImpl.coroutineScope.get());
                                return new ControlDetailsViewModel(controlWithUser, dialogManager, cyvazoSettings,
                                        appNavigator, usageHistoryRepository, getHotkeysUseCase, syncUsageHistoryUseCase,
                                        getWapploxxUseCase, openWapploxxUseCase, controlRepository, statusWapploxxUseCase);
                            }
                        };
                    case 5:
                        return (T) new ValsatorDetailViewModel.AssistedFactory() {
                            @Override
                            public ValsatorDetailViewModel create(WapploxxEntity entity) {
                                // The WapploxxEntity comes from the caller. OpenWapploxxUseCase is
                                // new here and brings its own UsageHistoryRepository.
                                return new ValsatorDetailViewModel(entity, activityRetainedCImpl.dialogManager.get(),
                                        FragmentCImpl.createOpenWapploxxUseCase(fragmentCImpl),
                                        activityRetainedCImpl.appNavigator.get());
                            }
                        };
                    case 6:
                        return (T) new WapploxxDetailViewModel.ViewModelFactory() {
                            @Override
                            public WapploxxDetailViewModel create(WapploxxEntity entity) {
                                // Every use case below is new for this create(), while settings,
                                // the dialog manager and the DAOs are shared.
                                CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                                DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                                OpenWapploxxUseCase openWapploxxUseCase = FragmentCImpl.createOpenWapploxxUseCase(fragmentCImpl);
                                ApiService statusApi = fragmentCImpl.singletonCImpl.apiService.get();
                                WapploxxDao wapploxxDao = fragmentCImpl.singletonCImpl.wapploxxDao.get();
                                CoroutineDispatcher statusDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                StatusWapploxxUseCase statusWapploxxUseCase = new StatusWapploxxUseCase(statusApi,
                                        wapploxxDao, statusDispatcher);
                                WapploxxRepository getWapploxxUseCase = FragmentCImpl.createGetWapploxxUseCase(fragmentCImpl);
                                CloseWapploxxUseCase wapploxxCloseUseCase = FragmentCImpl.createWapploxxCloseUseCase(fragmentCImpl);
                                return new WapploxxDetailViewModel(entity, cyvazoSettings, dialogManager,
                                        openWapploxxUseCase, statusWapploxxUseCase, getWapploxxUseCase,
                                        wapploxxCloseUseCase);
                            }
                        };
                    case 7:
                        return (T) new CameraVideoHistoryViewModel.Factory() {
                            @Override
                            public CameraVideoHistoryViewModel create(CameraEntity entity) {
                                // The video history view model shares the cached tunnels manager
                                // and gets a new CameraUseCase.Factory.
                                return new CameraVideoHistoryViewModel(entity, singletonCImpl.cameraTunnelsManager.get(),
                                        FragmentCImpl.createCameraUseCaseFactory(fragmentCImpl));
                            }
                        };
                    case 8:
                        return (T) new CameraImageHistoryViewModel.Factory() {
                            @Override
                            public CameraImageHistoryViewModel create(CameraEntity entity) {
                                // Gets the retained navigator alongside a new
                                // CameraUseCase.Factory.
                                return new CameraImageHistoryViewModel(entity,
                                        FragmentCImpl.createCameraUseCaseFactory(fragmentCImpl),
                                        activityRetainedCImpl.appNavigator.get());
                            }
                        };
                    case 9:
                        return (T) new LogsViewModel.ViewModelFactory() {
                            @Override
                            public LogsViewModel create(ControlWithUser controlWithUser) {
                                // Gets a new DownloadLogsUseCase and the cached GetCamerasUseCase,
                                // so creating it opens the database.
                                return new LogsViewModel(controlWithUser,
                                        FragmentCImpl.createDownloadLogsUseCase(fragmentCImpl),
                                        singletonCImpl.getCamerasUseCase.get(), activityRetainedCImpl.appNavigator.get());
                            }
                        };
                    case 10:
                        return (T) new LogsExportViewModel.LogsExportViewModelFactory() {
                            @Override
                            public LogsExportViewModel create(ControlWithUser controlWithUser, List<LogGroup> logGroups) {
                                // The caller's log groups list is passed through as given. The
                                // export view model also gets the Application, analytics, the
                                // dialog manager and the navigator.
                                return new LogsExportViewModel(controlWithUser, logGroups,
                                        FragmentCImpl.createDownloadLogsUseCase(fragmentCImpl),
                                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.application), singletonCImpl.analyticsManager.get(),
                                        activityRetainedCImpl.dialogManager.get(), activityRetainedCImpl.appNavigator.get());
                            }
                        };
                    case 11:
                        return (T) new AskPinViewModel.AskPinViewModelFactory() {
                            @Override
                            public AskPinViewModel create(boolean canPerformFactoryReset) {
                                // canPerformFactoryReset comes from the caller.
                                // DeleteAppDataUseCase receives the database object itself, so the
                                // first AskPinViewModel opens the database through id 5 even
                                // before any DAO is used. cyvazoSettings, checkPinSettings and
                                // deleteSettings are one cached object.
                                CyvazoSettings cyvazoSettings = singletonCImpl.cyvazoSettings.get();
                                CyvazoSettings checkPinSettings = fragmentCImpl.singletonCImpl.cyvazoSettings.get();
                                CoroutineDispatcher checkPinDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                CheckPinUseCase checkPinUseCase = new CheckPinUseCase(checkPinSettings, checkPinDispatcher);
                                CyvazoDatabase database = fragmentCImpl.singletonCImpl.database.get();
                                CyvazoSettings deleteSettings = fragmentCImpl.singletonCImpl.cyvazoSettings.get();
                                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(fragmentCImpl.singletonCImpl.application);
                                CoroutineDispatcher deleteDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                DeleteAppDataUseCase deleteAppDataUseCase = new DeleteAppDataUseCase(database,
                                        deleteSettings, context, deleteDispatcher);
                                AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                                // Taken from the activity component rather than ViewModelCImpl,
                                // but built the same way.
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
                                // This ControlRepository is built from the control user DAO.
                                // DeleteControlUserUseCase gets the control user, control, hot key
                                // and Wapploxx DAOs so it can act on all four tables' DAOs with
                                // one dispatcher.
                                ControlUserDao controlUserDao = fragmentCImpl.singletonCImpl.controlUserDao.get();
                                CoroutineDispatcher repositoryDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                ControlRepository controlRepository = new ControlRepository(controlUserDao,
                                        repositoryDispatcher);
                                UpdateControlUserUseCase updateControlUserUseCase = fragmentCImpl.provideUpdateControlUserUseCase();
                                ControlUserDao deleteControlUserDao = fragmentCImpl.singletonCImpl.controlUserDao.get();
                                DravarenControlDao dravarenControlDao = fragmentCImpl.singletonCImpl.dravarenControlDao.get();
                                HotKeyDao hotKeyDao = fragmentCImpl.singletonCImpl.hotKeyDao.get();
                                WapploxxDao wapploxxDao = fragmentCImpl.singletonCImpl.wapploxxDao.get();
                                CoroutineDispatcher deleteDispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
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
                                // This LogoutUseCase goes inside ChangePasswordUseCase, and
                                // another, separate one is passed to the view model below. Both
                                // are built over the same singletons and the same retained dialog
                                // manager.
                                LogoutUseCase passwordLogoutUseCase = fragmentCImpl.provideLogoutUseCase();
                                UpdateControlUserUseCase updateControlUserUseCase = fragmentCImpl.provideUpdateControlUserUseCase();
                                CoroutineDispatcher dispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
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
                                // Every use case here is new for this create(). The
                                // RalriNorRepository uses the shared API and dispatcher.
                                DialogManager dialogManager = activityRetainedCImpl.dialogManager.get();
                                ApiService apiService = fragmentCImpl.singletonCImpl.apiService.get();
                                CoroutineDispatcher dispatcher = fragmentCImpl.singletonCImpl.coroutineScope.get();
                                RalriNorRepository ralriNorRepository = new RalriNorRepository(apiService, dispatcher);
                                LoginUseCase loginUseCase = FragmentCImpl.provideLoginUseCase(fragmentCImpl);
                                LogoutUseCase logoutUseCase = fragmentCImpl.provideLogoutUseCase();
                                AppNavigator appNavigator = activityRetainedCImpl.appNavigator.get();
                                return new RalriNorViewModel(controlWithUser, dialogManager, ralriNorRepository,
                                        loginUseCase, logoutUseCase, appNavigator);
                            }
                        };
                    // Reached only for an id outside 0 to 14. The AssertionError carries the id.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Made per getHiltInternalFactoryFactory call. Hilt sets the SavedStateHandle and the
     * lifecycle, then build() makes one ViewModelCImpl bound to the retained scope it was created
     * with.
     */
    public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        public SavedStateHandle savedStateHandle;
        public final CyvazoSingletonComponent singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;

        public ViewModelCBuilder(CyvazoSingletonComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        /**
         * Passes the handle that was set last, or null if savedStateHandle() was never called.
         */
        @Override
        public ViewModelComponent build() {
            return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
        }
    }

    public static final class FragmentCBuilder implements FragmentComponentBuilder {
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

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        /**
         * Each build() makes a new FragmentCImpl, so two fragments never share one fragment scope
         * or its factories.
         */
        @Override
        public FragmentComponent build() {
            return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    public static final class ActivityCBuilder implements ActivityComponentBuilder {
        public Activity activity;
        public final CyvazoSingletonComponent singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;

        public ActivityCBuilder(CyvazoSingletonComponent singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Each build() makes a new ActivityCImpl bound to the same retained scope, so activities
         * built from one builder share its navigator and dialog manager.
         */
        @Override
        public ActivityComponent build() {
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }

    /**
     * Builds the retained component of an activity: its AppNavigator and DialogManager outlive
     * configuration changes.
     */
    public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        public final CyvazoSingletonComponent singletonCImpl;

        public ActivityRetainedCBuilder(CyvazoSingletonComponent singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        /**
         * Each build() starts a new retained scope with its own navigator and dialog manager,
         * while sharing every root singleton.
         */
        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedCImpl(singletonCImpl);
        }
    }

    /**
     * Carries only the root reference. serviceComponentBuilder returns a new one on each call.
     */
    public static final class ServiceCBuilder {
        public final CyvazoSingletonComponent singletonCImpl;

        public ServiceCBuilder(CyvazoSingletonComponent singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }
    }
}
