/*
 * Runs one of many unrelated deferred actions, chosen by a numeric kind and applied to two stored
 * objects. The actions include removing or delivering camera callbacks, releasing surfaces and
 * cameras, passing preview surface requests on, tagging views, handling fragment strict-mode
 * violations, starting a Lottie animation, finishing a scheduled job, providing dependency values,
 * activating an experiment, and forwarding stream-state and decoded-bitmap callbacks. Each
 * constructor fixes kind and stores its two parameters in target and argument. run() switches on
 * kind, casts both objects back to the types that constructor took, and performs that single
 * action. Instances hold no mutable state of their own; the branches that lock do so on their
 * target objects.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.view.PreviewView$a;
import androidx.fragment.app.strictmode.Violation;

import app.barcode.proto.FirebaseInAppLogger;
import app.details.ClickableAfterAnimationListener;
import app.details.DelayedClickableAnimationListener;
import app.util.AppUtils;

import abtesting.AnalyticsEventsManager;
import abtesting.ExperimentInfo;
import callbacks.ViewCallbackHolder;
import camera.Logger;
import camera.PreviewController;
import camera.PreviewViewModel;
import camera.SurfaceController;
import camera.SurfaceRequest;
import capture.CameraCallback;
import capture.CameraEvent;
import capture.CameraResult;
import capture.CameraSessionHolder;
import capture.CameraStateTracker;
import completer.CompleterFactory;
import components.ComponentRegistry;
import components.PendingValues;
import components.ProviderHolder;
import concurrent.ListenableFuture;
import experiments.ExperimentListener;
import experiments.ExperimentPayload;
import futures.Futures;
import inject.ValueFutures;
import inject.ValueHolder;
import intrinsics.Intrinsics;
import messaging.ExperimentExecutor;
import messaging.ExperimentHandler;
import records.ExperimentRecord;
import tasks.TaskResult;

import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.abt.AbtException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;

import lt.priretor.rtspclient.StreamView;
import lt.priretor.rtspclient.codec.MJPEGVideoDecoder;
import lt.priretor.rtspclient.rtsp.RTSPClientState;

/**
 * 根据 kind 分派执行不同的回调，target 与 argument 为该回调所需的两个对象。
 */
public final class DispatchRunnable implements Runnable {
    //kind 是方法内可以区分 case 进入不同的来源 target 的标识
    public final int kind;
    /**
     * Holds an object whose runtime type depends on kind; run() casts it without checking, so the
     * pair must come from the matching constructor or a ClassCastException follows. Kinds 1 and 2
     * are the exception to the usual order: the result or event is stored here and the callback
     * goes in argument.
     */
    public final /*组合中的一个*/Object target;
    public final /*组合中的一个*/Object argument;

    /**
     * Performs exactly one branch and then returns or throws; nothing is retried. Kinds 17, 24 and
     * 25 always end by throwing, and kind 11 throws whenever its wait fails.
     */
    @Override public final void run() {
        // Scratch locals shared across branches: stateValid is only read by kind 6, and index is
        // only stepped by kind 15.
        boolean stateValid = true;
        int index = 0;
        // Kind 27 has no case of its own and reaches default, as does any other number not listed.
        switch (kind) {
            case 0:
                CaptureRequestTracker captureTracker = (CaptureRequestTracker) target;
                CameraCallback removedCallback = (CameraCallback) argument;
                // The callback is removed from both the callback collection and the executor
                // collection so the two stay in step for later lookups.
                CaptureRequestTracker.CameraCaptureCallbacks captureCallbacks = captureTracker.captureCallbacks;
                captureCallbacks.callbacks.remove(removedCallback);
                captureCallbacks.callbackExecutors.remove(removedCallback);
                return;
            case 1:
                ((CameraCallback) argument).onResult((CameraResult) target);
                return;
            case 2:
                ((CameraCallback) argument).onEvent((CameraEvent) target);
                return;
            case 3:
                CaptureRequestTracker.CaptureListenerSet captureListenerSet =
                        (CaptureRequestTracker.CaptureListenerSet) target;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) argument;
                int defaultCapacity = CaptureRequestTracker.CaptureListenerSet.DEFAULT_CAPACITY;
                Objects.requireNonNull(captureListenerSet);
                // Finished listeners are collected first and removed after iteration ends, because
                // removing from listeners while its iterator is running could raise
                // ConcurrentModificationException. For example, if two of five listeners report
                // done, both are removed together and three remain.
                HashSet hashSet = new HashSet();
                Iterator it = captureListenerSet.listeners.iterator();
                while (it.hasNext()) {
                    CaptureRequestTracker.CaptureListener captureListener =
                            (CaptureRequestTracker.CaptureListener) it.next();
                    if (captureListener.isDone(totalCaptureResult)) {
                        hashSet.add(captureListener);
                    }
                }
                // The removeAll call is skipped when nothing finished, leaving the set untouched.
                if (!hashSet.isEmpty()) {
                    captureListenerSet.listeners.removeAll(hashSet);
                }
                return;
            case 4:
                ((androidx.camera.core.impl.r_2.c_2) target).a((androidx.camera.core.impl.r_2) argument,
                        androidx.camera.core.impl.r_2.e_2.SESSION_ERROR_SURFACE_NEEDS_RESET);
                return;
            case 5:
                Surface surface = (Surface) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                // The Surface is released before the SurfaceTexture it was built on.
                surface.release();
                surfaceTexture.release();
                return;
            case 6:
                CameraReleaser cameraReleaser = (CameraReleaser) target;
                CompleterFactory.CompleterHandle completerHandle = (CompleterFactory.CompleterHandle) argument;
                CameraReleaser.ReleaseState releaseState = CameraReleaser.ReleaseState.RELEASING;
                // The release future is created only once, so repeated release requests share it.
                // If the state is already RELEASED, the future is completed immediately with null
                // instead.
                if (cameraReleaser.releaseFuture == null) {
                    if (cameraReleaser.state != CameraReleaser.ReleaseState.RELEASED) {
                        cameraReleaser.releaseFuture = CompleterFactory.create(new GraphViewModelLazy(cameraReleaser, 1));
                    } else {
                        cameraReleaser.releaseFuture = Futures.immediate(null);
                    }
                }
                ListenableFuture<Void> listenableFuture = cameraReleaser.releaseFuture;
                // Branches by the ordinal of the current state. Every path except default moves
                // the releaser to RELEASING first; the states behind each ordinal are defined by
                // ReleaseState.
                switch (cameraReleaser.state.ordinal()) {
                    case 0:
                    case 1:
                        // For ordinals 0 and 1, checkState is passed false when a camera device is
                        // still held. It then also requires the session to be closed before
                        // finishCose runs.
                        if (cameraReleaser.cameraDevice != null) {
                            stateValid = false;
                        }
                        AppUtils.checkState(stateValid, null);
                        cameraReleaser.setState(releaseState);
                        AppUtils.checkState(cameraReleaser.isSessionClosed(), null);
                        cameraReleaser.finishClose();
                        break;
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        // The close is finished here only when cancelPending reports that a
                        // pending state-callback action was cancelled. Otherwise the state is
                        // still set to RELEASING, and nothing more happens in this branch.
                        boolean cancelled = cameraReleaser.stateCallback.cancelPending();
                        cameraReleaser.setState(releaseState);
                        if (cancelled) {
                            AppUtils.checkState(cameraReleaser.isSessionClosed(), null);
                            cameraReleaser.finishClose();
                        }
                        break;
                    // Ordinal 3 goes through closeCamera(false) instead of finishClose.
                    case 3:
                        cameraReleaser.setState(releaseState);
                        cameraReleaser.closeCamera(false);
                        break;
                    // Ordinals above 6 only log the current state; the state does not change.
                    default:
                        cameraReleaser.debugLog(
                                "release() ignored due to being in state: " + cameraReleaser.state, null);
                        break;
                }
                // Whatever branch ran, the caller's completer is tied to the shared release
                // future, so it completes when that future does.
                Futures.propagate(listenableFuture, completerHandle);
                return;
            case 7:
                PreviewController previewController = (PreviewController) target;
                CameraStateTracker.StateCallback callback = (CameraStateTracker.StateCallback) argument;
                // The null check fails fast with NullPointerException before the callback is
                // handed a null controller. Kind 8 uses the same pattern for a SurfaceController.
                Objects.requireNonNull(previewController);
                callback.onStateChanged(previewController);
                return;
            case 8:
                SurfaceController surfaceController = (SurfaceController) target;
                CameraStateTracker.StateCallback callback2 = (CameraStateTracker.StateCallback) argument;
                Objects.requireNonNull(surfaceController);
                callback2.onStateChanged(surfaceController);
                return;
            case 9:
                PreviewViewModel.PreviewSurfaceListener surfaceListener = (PreviewViewModel.PreviewSurfaceListener) target;
                SurfaceRequest surfaceRequest = (SurfaceRequest) argument;
                PreviewViewModel.PreviewState defaultState = PreviewViewModel.DEFAULT_STATE;
                ((PreviewView$a) surfaceListener).a(surfaceRequest);
                return;
            case 10:
                CameraSessionHolder sessionHolder = (CameraSessionHolder) target;
                androidx.camera.core.impl.e_2 closedConfig = (androidx.camera.core.impl.e_2) argument;
                // Runs under the holder's lock so that removals and completion cannot interleave
                // with other users of closingConfigs.
                synchronized (sessionHolder.lock) {
                    sessionHolder.closingConfigs.remove(closedConfig);
                    // When the last closing config is removed, the completer is completed with
                    // null and both the completer and its future are cleared, which lets a later
                    // round start fresh. If the set is already empty and the completer was
                    // cleared, requireNonNull throws.
                    if (sessionHolder.closingConfigs.isEmpty()) {
                        Objects.requireNonNull(sessionHolder.closedCompleter);
                        sessionHolder.closedCompleter.set(null);
                        sessionHolder.closedCompleter = null;
                        sessionHolder.closedFuture = null;
                    }
                }
                return;
            case 11:
                DeferrableSurface deferrableSurface = (DeferrableSurface) target;
                String stackTrace = (String) argument;
                boolean surfaceFlag = DeferrableSurface.f;
                Objects.requireNonNull(deferrableSurface);
                // Waits on the surface's stored future. On success it calls f with the message, a
                // global counter decremented by one, and a second global counter.
                try {
                    deferrableSurface.e.get();
                    deferrableSurface.f("Surface terminated",
                            DeferrableSurface.h.decrementAndGet(),
                            DeferrableSurface.g.get());
                    return;
                } catch (Exception exception) {
                    Logger.error("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stackTrace, null);
                    synchronized (deferrableSurface.a) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, Boolean.valueOf(deferrableSurface.c), Integer.valueOf(deferrableSurface.b)), exception);
                    }
                }
            case 12:
                PreviewView$a surfaceProvider = (PreviewView$a) target;
                SurfaceRequest surfaceRequest2 = (SurfaceRequest) argument;
                ((PreviewView$a) surfaceProvider.this$0.u).a(surfaceRequest2);
                return;
            case 13:
                androidx.camera.view.d_2 surfaceViewImpl = (androidx.camera.view.d_2) target;
                SurfaceRequest surfaceRequest3 = (SurfaceRequest) argument;
                androidx.camera.view.d_2.b_2 surfaceCallback = surfaceViewImpl.f;
                // Calls a() on the callback before storing the new request, the request's
                // resolution and the false flag, so the callback's b() sees the new values.
                surfaceCallback.a();
                surfaceCallback.b = surfaceRequest3;
                Size resolution = surfaceRequest3.resolution;
                surfaceCallback.a = resolution;
                surfaceCallback.d = false;
                // When b() returns false, the view holder is given a fixed size equal to the
                // request's resolution, and, as logged, the code waits for a new Surface. For
                // example, a 1920x1080 request sets the holder to exactly that size.
                if (!surfaceCallback.b()) {
                    Logger.debug("SurfaceViewImpl", "Wait for new Surface creation.", null);
                    surfaceCallback.this$0.e.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                    return;
                }
                return;
            case 14:
                androidx.camera.view.e_2 textureViewImpl = (androidx.camera.view.e_2) target;
                SurfaceRequest surfaceRequest4 = (SurfaceRequest) argument;
                SurfaceRequest surfaceRequest5 = textureViewImpl.h;
                // The stored request is cleared only when it is this exact instance (reference
                // comparison), so a newer request that has already replaced it is kept.
                if (surfaceRequest5 != null && surfaceRequest5 == surfaceRequest4) {
                    textureViewImpl.h = null;
                    textureViewImpl.g = null;
                }
                androidx.camera.view.c_2.a_2 releaseListener = textureViewImpl.l;
                // The listener in field l, if one is set, is notified through ViewCallbackHolder
                // and then cleared, so it fires at most once for each time it is set.
                if (releaseListener != null) {
                    ((ViewCallbackHolder) releaseListener).notifyReleased();
                    textureViewImpl.l = null;
                    return;
                }
                return;
            case 15:
                androidx.constraintlayout.motion.widget.c_2 transition = (androidx.constraintlayout.motion.widget.c_2) target;
                View[] views = (View[]) argument;
                // A value of -1 in p or q means that tag key is not used. Otherwise every view is
                // tagged under p with the current System.nanoTime(), and the tag under q is set to
                // null.
                if (transition.p != -1) {
                    for (View view : views) {
                        view.setTag(transition.p, Long.valueOf(System.nanoTime()));
                    }
                }
                if (transition.q != -1) {
                    while (index < views.length) {
                        views[index].setTag(transition.q, null);
                        index++;
                    }
                    return;
                }
                return;
            case 16:
                androidx.fragment.app.strictmode.a_2.c_2 policy = (androidx.fragment.app.strictmode.a_2.c_2) target;
                Violation violation = (Violation) argument;
                androidx.fragment.app.strictmode.a_2 strictMode = androidx.fragment.app.strictmode.a_2.a;
                // Both captured values are null-checked, and the violation is then passed to the a
                // method of the object in the policy's field b.
                Intrinsics.checkParameterNotNull(policy, "$policy");
                Intrinsics.checkParameterNotNull(violation, "$violation");
                policy.b.a(violation);
                return;
            case 17:
                String fragmentName = (String) target;
                Violation violation2 = (Violation) argument;
                androidx.fragment.app.strictmode.a_2 strictMode2 = androidx.fragment.app.strictmode.a_2.a;
                Intrinsics.checkParameterNotNull(violation2, "$violation");
                // The violation is logged with the fragment name and then thrown itself. Because
                // run() declares no checked exceptions, Violation has to be unchecked.
                Log.e("FragmentStrictMode", Intrinsics.concat("Policy violation with PENALTY_DEATH in ", fragmentName), violation2);
                throw violation2;
            case 18:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) target;
                ControlDetailsFragment controlDetailsFragment = (ControlDetailsFragment) argument;
                int startFrame = DelayedClickableAnimationListener.START_FRAME;
                Intrinsics.checkParameterNotNull(lottieAnimationView, "$this_apply");
                Intrinsics.checkParameterNotNull(controlDetailsFragment, "this$0");
                // Calls u(0, 17) on the view's field t, sets playback speed to 1.0 and calls d().
                // It then adds a ClickableAfterAnimationListener holding the fragment and the view
                // to the collection reached through t.
                lottieAnimationView.t.u(0, 17);
                lottieAnimationView.setSpeed(1.0f);
                lottieAnimationView.d();
                lottieAnimationView.t.o.o.add(new ClickableAfterAnimationListener(controlDetailsFragment, lottieAnimationView));
                return;
            case 19:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                int schedulerState = JobInfoSchedulerService.n;
                // Passing false as wantsReschedule to jobFinished tells the scheduler that this
                // job is done and should not be run again.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 20:
                ProviderHolder providerHolder = (ProviderHolder) target;
                ValueHolder valueHolder = (ValueHolder) argument;
                int defaultPriority = ComponentRegistry.DEFAULT_PRIORITY;
                // The delegate must still be the EMPTY marker, so a second provide for the same
                // holder throws IllegalStateException before anything changes.
                if (providerHolder.delegate != ProviderHolder.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ValueFutures.ValueCallback pendingCallback;
                // The pending callback is taken and the delegate is set in one locked step. The
                // callback is invoked after the lock is released, so its work does not run while
                // holding the holder's monitor.
                synchronized (providerHolder) {
                    pendingCallback = providerHolder.pendingCallback;
                    providerHolder.pendingCallback = null;
                    providerHolder.delegate = valueHolder;
                }
                pendingCallback.handle(valueHolder);
                return;
            case 21:
                PendingValues pendingValues = (PendingValues) target;
                ValueHolder valueHolder2 = (ValueHolder) argument;
                int defaultPriority2 = ComponentRegistry.DEFAULT_PRIORITY;
                synchronized (pendingValues) {
                    // While values is null, the value holder is queued in providers to be resolved
                    // later. Once values exists, get() is called right away and the result is
                    // added directly. Both happen under the same lock.
                    if (pendingValues.values == null) {
                        pendingValues.providers.add(valueHolder2);
                    } else {
                        pendingValues.values.add(valueHolder2.get());
                    }
                }
                return;
            case 22:
                Map.Entry entry = (Map.Entry) target;
                ((ExperimentListener) entry.getKey()).onPayload((ExperimentPayload) argument);
                return;
            case 23:
                ExperimentHandler experimentHandler = (ExperimentHandler) target;
                ExperimentRecord experimentRecord = (ExperimentRecord) argument;
                Objects.requireNonNull(experimentHandler);
                try {
                    FirebaseInAppLogger.debug("Updating active experiment: " + experimentRecord.toString());
                    AnalyticsEventsManager eventsManager = experimentHandler.eventsManager;
                    // The ExperimentInfo is built from the record's fields, with the start time
                    // converted from epoch milliseconds to a Date.
                    ExperimentInfo experimentInfo = new ExperimentInfo(experimentRecord.getExperimentId(), experimentRecord.getVariantId(), experimentRecord.getTriggerEvent(), new Date(experimentRecord.getStartTimeMillis()), experimentRecord.getTriggerTimeoutMillis(), experimentRecord.getTimeToLiveMillis());
                    eventsManager.checkAnalyticsAvailable();
                    String[] requiredKeys = ExperimentInfo.REQUIRED_KEYS;
                    Map<String, String> experimentMap = experimentInfo.toMap();
                    // The full map, still including triggerEvent, is validated first. A second map
                    // from toMap then has triggerEvent removed before it is converted back and
                    // registered. The cast requires toMap to return a HashMap.
                    ExperimentInfo.validate(experimentMap);
                    ArrayList arrayList = new ArrayList();
                    Map<String, String> filteredMap = experimentInfo.toMap();
                    ((HashMap<String, String>) filteredMap).remove("triggerEvent");
                    arrayList.add(ExperimentInfo.fromMap(filteredMap));
                    eventsManager.addExperiments(arrayList);
                    return;
                } catch (AbtException exception) {
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + exception.getMessage());
                    return;
                }
            case 24:
                ExperimentExecutor.ResultListener resultListener = (ExperimentExecutor.ResultListener) target;
                TaskResult taskResult = (TaskResult) argument;
                BlockingQueue<Runnable> taskQueue = ExperimentExecutor.TASK_QUEUE;
                Objects.requireNonNull(resultListener);
                // 此分支没有实际处理，执行即抛出 NullPointerException
                throw null;
            case 25:
                ExperimentExecutor.ResultObserver resultObserver = (ExperimentExecutor.ResultObserver) target;
                TaskResult taskResult2 = (TaskResult) argument;
                BlockingQueue<Runnable> taskQueue2 = ExperimentExecutor.TASK_QUEUE;
                Objects.requireNonNull(resultObserver);
                // 此分支没有实际处理，执行即抛出 NullPointerException
                throw null;
            case 26:
                StreamView.dispatchStateChange((StreamView) target, (RTSPClientState) argument);
                return;

            default:
                // Reached for kind 27 and for any other unlisted kind, so target must be an
                // MJPEGVideoDecoder and argument a Bitmap.
                MJPEGVideoDecoder.runDimensionCallback((MJPEGVideoDecoder) target, (Bitmap) argument);
                return;
        }
    }


    /**
     * Each constructor fixes one kind and assigns both final fields exactly once. A single kind
     * therefore always pairs with the same two parameter types.
     */
    public DispatchRunnable(ProviderHolder providerHolder, ValueHolder valueHolder) {
        kind = 20;
        target = providerHolder;
        argument = valueHolder;
    }

    public DispatchRunnable(PendingValues pendingValues, ValueHolder valueHolder) {
        kind = 21;
        target = pendingValues;
        argument = valueHolder;
    }

    public DispatchRunnable(Surface surface, SurfaceTexture surfaceTexture) {
        kind = 5;
        target = surface;
        argument = surfaceTexture;
    }

    public DispatchRunnable(DeferrableSurface deferrableSurface, String stackTrace) {
        kind = 11;
        target = deferrableSurface;
        argument = stackTrace;
    }

    public DispatchRunnable(androidx.camera.core.impl.r_2.c_2 listener, androidx.camera.core.impl.r_2 config) {
        kind = 4;
        target = listener;
        argument = config;
    }

    public DispatchRunnable(PreviewView$a surfaceProvider, SurfaceRequest surfaceRequest) {
        kind = 12;
        target = surfaceProvider;
        argument = surfaceRequest;
    }

    public DispatchRunnable(androidx.camera.view.d_2 surfaceViewImpl, SurfaceRequest surfaceRequest) {
        kind = 13;
        target = surfaceViewImpl;
        argument = surfaceRequest;
    }

    public DispatchRunnable(androidx.camera.view.e_2 textureViewImpl, SurfaceRequest surfaceRequest) {
        kind = 14;
        target = textureViewImpl;
        argument = surfaceRequest;
    }

    public DispatchRunnable(androidx.constraintlayout.motion.widget.c_2 transition, View[] views) {
        kind = 15;
        target = transition;
        argument = views;
    }

    public DispatchRunnable(androidx.fragment.app.strictmode.a_2.c_2 policy, Violation violation) {
        kind = 16;
        target = policy;
        argument = violation;
    }

    public DispatchRunnable(LottieAnimationView lottieAnimationView, ControlDetailsFragment controlDetailsFragment) {
        kind = 18;
        target = lottieAnimationView;
        argument = controlDetailsFragment;
    }

    public DispatchRunnable(JobInfoSchedulerService jobInfoSchedulerService, JobParameters jobParameters) {
        kind = 19;
        target = jobInfoSchedulerService;
        argument = jobParameters;
    }

    public DispatchRunnable(ExperimentHandler experimentHandler, ExperimentRecord experimentRecord) {
        kind = 23;
        target = experimentHandler;
        argument = experimentRecord;
    }

    public DispatchRunnable(ExperimentExecutor.ResultListener resultListener, TaskResult taskResult) {
        kind = 24;
        target = resultListener;
        argument = taskResult;
    }

    public DispatchRunnable(ExperimentExecutor.ResultObserver resultObserver, TaskResult taskResult) {
        kind = 25;
        target = resultObserver;
        argument = taskResult;
    }

    /**
     * A String target is used only for kind 17, where it is the fragment name placed in the log
     * message.
     */
    public DispatchRunnable(String fragmentName, Violation violation) {
        kind = 17;
        target = fragmentName;
        argument = violation;
    }

    /**
     * The entry's value is stored here but never read by run().
     */
    public DispatchRunnable(Map.Entry entry, ExperimentPayload payload) {
        kind = 22;
        target = entry;
        argument = payload;
    }

    public DispatchRunnable(CaptureRequestTracker captureRequestTracker, CameraCallback cameraCallback) {
        kind = 0;
        target = captureRequestTracker;
        argument = cameraCallback;
    }

    /**
     * Unlike most constructors, the first parameter goes into argument and the second into target.
     * run() casts kind 1 in that same swapped order. Kind 2 below does the same.
     */
    public DispatchRunnable(CameraCallback cameraCallback, CameraResult cameraResult) {
        kind = 1;
        argument = cameraCallback;
        target = cameraResult;
    }

    public DispatchRunnable(CameraCallback cameraCallback, CameraEvent cameraEvent) {
        kind = 2;
        argument = cameraCallback;
        target = cameraEvent;
    }

    public DispatchRunnable(CaptureRequestTracker.CaptureListenerSet captureListenerSet, TotalCaptureResult totalCaptureResult) {
        kind = 3;
        target = captureListenerSet;
        argument = totalCaptureResult;
    }

    public DispatchRunnable(CameraReleaser cameraReleaser, CompleterFactory.CompleterHandle completerHandle) {
        kind = 6;
        target = cameraReleaser;
        argument = completerHandle;
    }

    public DispatchRunnable(PreviewController previewController, CameraStateTracker.StateCallback stateCallback) {
        kind = 7;
        target = previewController;
        argument = stateCallback;
    }

    public DispatchRunnable(SurfaceController surfaceController, CameraStateTracker.StateCallback stateCallback) {
        kind = 8;
        target = surfaceController;
        argument = stateCallback;
    }

    public DispatchRunnable(PreviewViewModel.PreviewSurfaceListener surfaceListener, SurfaceRequest surfaceRequest) {
        kind = 9;
        target = surfaceListener;
        argument = surfaceRequest;
    }

    /**
     * Kind 27 has no case label, so run() handles it in the default branch.
     */
    public DispatchRunnable(MJPEGVideoDecoder mJPEGVideoDecoder, Bitmap bitmap) {
        kind = 27;
        target = mJPEGVideoDecoder;
        argument = bitmap;
    }

    public DispatchRunnable(CameraSessionHolder sessionHolder, androidx.camera.core.impl.e_2 closedConfig) {
        kind = 10;
        target = sessionHolder;
        argument = closedConfig;
    }

    /**
     * Kind 26 passes the view and the new client state on to StreamView.dispatchStateChange.
     */
    public DispatchRunnable(StreamView streamView, RTSPClientState rTSPClientState) {
        kind = 26;
        target = streamView;
        argument = rTSPClientState;
    }
}
