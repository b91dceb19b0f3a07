/*
 * Routes calls from many callback interfaces to one object whose behaviour is picked by an integer
 * kind and applied to a stored target. Each secondary constructor pairs one target type with one
 * kind. Each interface method then either switches on kind or ignores it, and casts target to the
 * type it expects. The behaviours include window-inset layout, a gzip JSON HTTP POST, grouping
 * cursor rows, handing completers to targets, Crashlytics report cleanup, campaign cache
 * freshness, billing updates, RTSP state changes and in-app message impressions. No state is kept
 * besides kind and target.
 */
package app.dispatch

import app.barcode.la_2
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import billing.BillingEvent
import billing.BillingManager
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.extension.FragmentViewBindingDelegate
import com.bravenex.wapploxx.cyvazo.extension.`FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1`
import com.bravenex.wapploxx.cyvazo.screen.controls.ControlsFragment
import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment
import com.bravenex.wapploxx.cyvazo.screen.log.LogsFragment
import com.android.billingclient.api.Purchase
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.encoders.EncodingException
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import live.LiveViewFragment
import live.StreamConnectedTask
import lt.priretor.rtspclient.rtsp.OnStateChangedListener
import lt.priretor.rtspclient.rtsp.RTSPClientState
import app.dispatch.d_2
import app.dispatch.e1_2
import ui.InsetsAwareFragment

/**
 * Callback that dispatches to one of several bound behaviours, selected by [kind] and applied to [target].
 */
class MultiplexCallback
/**
 * kind and target are set once and exposed as JVM fields. The primary constructor is private, so
 * instances come only from the typed overloads below. Methods cast target without checking kind
 * first, so calling a method that expects another target type throws ClassCastException.
 */
private constructor(@JvmField val kind: Int, @JvmField val target: Any)
    : g0.b_2.c_2, k.a_2, NavigationBarView.c_2, c1.m_2, androidx.lifecycle.w_2,
    OnStateChangedListener, SwipeRefreshLayout.h_2, b7.a_2.a_3, a7.m_2.d_2, a7.m_2.b_2, mb.a_2.a_3,
    l8.a_2, hf.d_2, hf.a_2, hf.c_2, df.f_2 {

  // --- constructors: one per kind ---
  constructor(vm: a7.c_2) :
      this(KIND_EXECUTION_CACHE_VM, vm)

  constructor(vm: a7.d_2) :
      this(KIND_EXECUTION_ACCESSORS_VM, vm)

  constructor(accessors: a7.p_2) :
      this(KIND_EXECUTION_TABLE_ACCESSORS, accessors)

  constructor(db: SQLiteDatabase) :
      this(KIND_PROCESS_SQLITE, db)

  constructor(dsb: DeferrableSurface):
      this(KIND_DEFERRABLE_SURFACE, dsb)

  constructor(preview: androidx.camera.view.a_2) :
      this(KIND_PREVIEW_PROCESS_WAIT, preview)

  constructor(texture: androidx.camera.view.e_2)
      : this(KIND_TEXTURE_ATTACH, texture)

  constructor(root: ca.b_2)
      : this(KIND_CRASHLYTICS_INIT, root)

  constructor(binding: FragmentViewBindingDelegate):
      this(KIND_BINDING_VBD, binding)

  constructor(fragment: ControlsFragment):
      this(KIND_INSETS_CONTROLS, fragment)

  constructor(fragment: ControlDetailsFragment):
      this(KIND_INSETS_CONTROL_DETAILS, fragment)

  constructor(fragment: LogsFragment):
      this(KIND_INSETS_LOGS, fragment)

  constructor(reporter: fa.j0_2) :
      this(KIND_REPORT_ENQUEUED, reporter)

  constructor(contentManager: hb.f_2) :
      this(KIND_REFRESH_CAMPAIGNS, contentManager)

  constructor(activityListener: hb.l0_2) :
      this(KIND_LIFECYCLE, activityListener)

  constructor(displayCallbacks: hb.n_2) :
      this(KIND_LISTENER, displayCallbacks)

  constructor(handler: hb.r0_2) :
      this(KIND_TRIGGER, handler)

  // The map is stored as given, but f later casts it to a mutable map and puts into it, so the map
  // passed here must accept puts.
  constructor(metadata: Map<*, *>)
      : this(KIND_PROCESS_METADATA_MAP, metadata)

  constructor(latch: CountDownLatch) :
      this(KIND_COUNT_DOWN, latch)

  constructor(archives: jb.o_2) : this(KIND_ON_EVENT_SEGMENTATION, archives)

  constructor(task: l8.g_2) :
      this(KIND_HEADLESS_CHECKS, task)

  constructor(session: e1_2) :
      this(KIND_START_STREAMING, session)

  constructor(fragment: LiveViewFragment) :
      this(KIND_RTSP_STATE, fragment)

  constructor(ep: o1.k_2):
      this(KIND_EXECUTION_PROCESS, ep)

  constructor(backend: r6.b_2) :
      this(KIND_PROCESS_TRANSPORT, backend)

  constructor(future: r9.a_2) :
      this(KIND_NON_CANCELLATION_PROPAGATING, future)

  constructor(repository: u.j_2) :
      this(KIND_CAMERA_REPOSITORY, repository)

  constructor(fragment: InsetsAwareFragment) :
      this(KIND_INSETS_ANY_CONTROL_FG, fragment)

  constructor(holder: BillingManager) :
      this(KIND_PURCHASES_UPDATED, holder)

  constructor(vm: z6.i_2) :
      this(KIND_EXECUTION_VM_THREAD, vm)

  // --- multiplex dispatch ---
  override fun a(v: View, insets: c1.a0_2): c1.a0_2 {
    // Every branch returns the same insets object it received; only the view or toolbar layout
    // changes.
    when (kind) {
      KIND_INSETS_ANY_CONTROL_FG -> {
        val fragment = target as InsetsAwareFragment
        // When appliesSystemBarInsets() is false, both top and bottom become 0 and replace any
        // padding already there; left and right padding are always kept.
        val top = if (fragment.appliesSystemBarInsets()) insets.a.h().b else 0
        val bottom = if (fragment.appliesSystemBarInsets()) insets.a.h().d else 0
        v.setPadding(v.paddingLeft, top, v.paddingRight, bottom)
        return insets
      }

      KIND_INSETS_CONTROLS -> {
        val fragment = target as ControlsFragment
        val toolbar = fragment.binding.toolbar
        val params = toolbar.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = insets.d()
        toolbar.layoutParams = params

        // In the end set the collapsing image gets insets.d() plus the toolbar's current height;
        // e.g. insets.d() of 48 and a height of 56 give 104. The height is read at dispatch time,
        // so a toolbar not yet laid out adds 0.
        val endSet = fragment.binding.motionLayout.A(R.id.end)
        if (endSet != null) {
          val height = fragment.binding.toolbar.height
          endSet.i(R.id.collapsing_image, insets.d() + height)
          endSet.t(R.id.toolbar, 3, insets.d())
        }

        // The start set only receives the toolbar value, the same one given to the end set. A set
        // is skipped when A returns null for its id.
        val startSet = fragment.binding.motionLayout.A(R.id.start)
        if (startSet != null) {
          startSet.t(R.id.toolbar, 3, insets.d())
        }

        return insets
      }

      KIND_INSETS_LOGS -> {
        // Only the top padding is replaced; left, right and bottom keep their current values.
        v.setPadding(v.paddingLeft, insets.d(), v.paddingRight, v.paddingBottom)
        return insets
      }

      else -> {
        // Every kind not matched above lands here, so the target must be a ControlDetailsFragment
        // or the cast throws. Unlike the controls screen, no collapsing-image value is set.
        val fragment = target as ControlDetailsFragment
        val toolbar = fragment.binding.toolbar
        val params = toolbar.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = insets.d()
        toolbar.layoutParams = params

        val startSet = fragment.binding.motionLayout.A(R.id.start)
        if (startSet != null) {
          startSet.t(R.id.toolbar, 3, insets.d())
        }

        val endSet = fragment.binding.motionLayout.A(R.id.end)
        if (endSet != null) {
          endSet.t(R.id.toolbar, 3, insets.d())
        }

        return insets
      }
    }
  }

  // Decides whether the cached eligible campaigns are still fresh.
  override fun b(eligibleCampaignsCache: Any?): Boolean {
    // Ignores kind, so this is valid only for an instance built from hb.f_2 whose argument is an
    // xb.e_2.
    val contentManager = target as hb.f_2
    val eligibleCampaigns = eligibleCampaignsCache as xb.e_2

    val expiry = eligibleCampaigns.z()
    val now = contentManager.c.a()

    val cacheExpiryFile = File(
        contentManager.b.applicationContext.filesDir,
        "fiam_eligible_campaigns_cache_file",
    )

    // A nonzero expiry from the cache takes precedence: the cache is fresh while now is before it,
    // and the file is not consulted.
    if (expiry != 0L) {
      return now < expiry
    }

    // With no expiry and no cache file, the cache counts as fresh.
    if (!cacheExpiryFile.exists()) {
      return true
    }

    // Otherwise the cache stays fresh for one day after the file was last modified; e.g.
    // lastModified 1,000,000 ms gives a cutoff of 87,400,000 ms.
    return now < TimeUnit.DAYS.toMillis(1L) + cacheExpiryFile.lastModified()
  }

  override fun c(result: mb.b_2) {
    when (kind) {
      KIND_CRASHLYTICS_INIT -> {
        val nativeComponent = target as ca.b_2
        // Level 3 is Log.DEBUG, so the message is printed only when debug logging is enabled for
        // the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
          Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        // result.get() must be a ca.a_2; any other value throws before b is updated.
        nativeComponent.b.set(result.get() as ca.a_2)
      }

      else -> {
        // Every kind other than the Crashlytics one treats target as hb.l0_2 and stores the raw
        // result with no cast.
        val activityListener = target as hb.l0_2
        activityListener.a = result.get()
      }
    }
  }

  override fun d(emitter: df.e_2) {
    // The emitter is unused. The call only checks that the target's a is set, and throws
    // NullPointerException when it is null.
    Objects.requireNonNull((target as jb.o_2).a)
  }

  override fun e(completer: g0.b_2.a_2): Any? {
    // Each branch hands the completer to its target and returns a label for the wait; most labels
    // include the target or future through string interpolation.
    when (kind) {
      KIND_START_STREAMING -> {
        val session = target as e1_2
        session.r = completer
        return "StartStreamingFuture[session=$session]"
      }

      KIND_CAMERA_REPOSITORY -> {
        val repository = target as u.j_2
        // The completer is stored while holding repository.a, and the label is returned from
        // inside the block, which releases the lock.
        synchronized(repository.a) {
          repository.e = completer
          return "CameraRepository-deinit"
        }
      }

      KIND_DEFERRABLE_SURFACE -> {
        val surface = target as DeferrableSurface
        // Same lock as the repository case, but here the label is built after the block exits.
        synchronized(surface.a) {
          surface.d = completer
        }
        return "DeferrableSurface-termination($surface)"
      }

      KIND_NON_CANCELLATION_PROPAGATING -> {
        val future = target as r9.a_2
        // The future and completer are passed to x.f_2.f along with x.f_2.a and z7.b0_2.h();
        // nothing is stored on the target.
        x.f_2.f(false, future, x.f_2.a, completer, z7.b0_2.h())
        return "nonCancellationPropagating[$future]"
      }

      else -> {
        (target as androidx.camera.view.e_2).k.set(completer)
        // The fallback, which covers KIND_TEXTURE_ATTACH, stores the completer through the
        // target's k.set.
        return "textureViewImpl_waitForNextFrame"
      }
    }
  }

  // The two view-model kinds return their target's result. Every other kind must carry a z6.i_2
  // and returns null.
  override fun execute(): Any? {
    when (kind) {
      KIND_EXECUTION_ACCESSORS_VM -> return (target as a7.d_2).r()

      KIND_EXECUTION_CACHE_VM -> return (target as a7.c_2).a()

      else -> {
        val scheduler = target as z6.i_2
        // Calls scheduler.c.a with 1 for each transport context from scheduler.b.c0(); an empty
        // result does nothing.
        for (transportContext in scheduler.b.c0()) {
          scheduler.c.a(transportContext, 1)
        }
        return null
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun f(input: Any?): Any? {
    when (kind) {
      // The input is ignored, and the preview target receives STREAMING through a.
      KIND_PREVIEW_PROCESS_WAIT -> {
        val preview = target as androidx.camera.view.a_2
        preview.a(PreviewView.StreamState.STREAMING)
        return null
      }

      // Posts request.b as gzip-compressed JSON to request.a. The outcome is returned as an
      // r6.b_2.b_3 holding the status, a redirect URL or null, and a next-request delay.
      KIND_PROCESS_TRANSPORT -> {
        val backend = target as r6.b_2
        val request = input as r6.b_2.a_2

        p6.d_2.a("CctTransportBackend", "Making request to: %s", request.a)
        val connection = request.a.openConnection() as HttpURLConnection
        connection.connectTimeout = 30000
        connection.readTimeout = backend.g_4
        connection.doOutput = true
        // Redirects are not followed, so 301, 302 and 307 reach the status check below and go back
        // to the caller with their Location.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.0"))
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The X-Goog-Api-Key header is sent only when request.c is non-null.
        val apiKey = request.c
        if (apiKey != null) {
          connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        // The nested use blocks close the gzip stream before the connection's output stream, so
        // the gzip trailer is written before the response is read.
        try {
          connection.outputStream.use { outputStream ->
            GZIPOutputStream(outputStream).use { stream ->
              val writer = BufferedWriter(OutputStreamWriter(stream))
              (backend.a as sa.d_2).b(request.b, writer)
            }
          }
        } catch (e: ConnectException) {
          p6.d_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e)
          return r6.b_2.b_3(500, null, 0L)
        } catch (e: UnknownHostException) {
          p6.d_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e)
          return r6.b_2.b_3(500, null, 0L)
        } catch (e: EncodingException) {
          p6.d_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e)
          return r6.b_2.b_3(400, null, 0L)
        } catch (e: IOException) {
          // This catch must stay after the other two: ConnectException and UnknownHostException
          // extend IOException, and catching IOException first would turn their 500 into 400. Only
          // the write phase is guarded here.
          p6.d_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e)
          return r6.b_2.b_3(400, null, 0L)
        }

        // Exceptions from reading the status or the body below are not caught in this method.
        val responseCode = connection.responseCode
        p6.d_2.e("CctTransportBackend", "Status Code: $responseCode")
        p6.d_2.e("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"))
        p6.d_2.e("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"))

        // Only these three codes are treated as redirects; e.g. 303 falls to the next check and
        // returns with a null URL.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
          val location = connection.getHeaderField("Location")
          return r6.b_2.b_3(responseCode, URL(location), 0L)
        }

        // Any other non-200 status returns with no URL and a delay of 0, and the body is not read.
        if (responseCode != 200) {
          return r6.b_2.b_3(responseCode, null, 0L)
        }

        // The body is gunzipped only when the response's Content-Encoding is exactly gzip;
        // otherwise it is read raw.
        connection.inputStream.use { inputStream ->
          val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
            GZIPInputStream(inputStream)
          } else {
            inputStream
          }
          stream.use {
            // s6.s_2.a parses the body, and the a of its result becomes the returned delay,
            // together with status 200.
            val nextRequestMillis = (s6.s_2.a(BufferedReader(InputStreamReader(it))) as s6.m_2).a
            return r6.b_2.b_3(responseCode, null, nextRequestMillis)
          }
        }
      }

      // Groups rows by the long in column 0; e.g. rows (5,k,v), (5,k2,v2) and (7,k,v) give 5 with
      // two entries and 7 with one. Columns 1 and 2 fill each entry, whose third argument is
      // always null.
      KIND_PROCESS_METADATA_MAP -> {
        val metadata = target as MutableMap<Long, MutableSet<a7.m_2.c_2>>
        val cursor = input as Cursor

        // Reads from the cursor's current position to its end and does not close it; an empty
        // cursor leaves the map unchanged.
        while (cursor.moveToNext()) {
          val eventId = cursor.getLong(0)
          var entries = metadata[eventId]
          // The set is created on the first row for an id and reused for later rows; as a HashSet,
          // it keeps only one of any entries that are equal.
          if (entries == null) {
            entries = HashSet()
            metadata[eventId] = entries
          }
          entries.add(a7.m_2.c_2(cursor.getString(1), cursor.getString(2), null))
        }

        return null
      }

      else -> {
        // The target must be hb.r0_2 and the input hb.o0_2. The method returns
        // handler.a.b(trigger) chained through d with an s.e_2 built from both.
        val handler = target as hb.r0_2
        val trigger = input as hb.o0_2
        return handler.a.b(trigger).d(s.e_2(handler, trigger))
      }
    }
  }

  // Ignores kind. A null owner is skipped; otherwise an observer built from the delegate is added
  // through owner.a().a.
  override fun g(viewLifecycleOwner: Any?) {
    val delegate = target as FragmentViewBindingDelegate
    val owner = viewLifecycleOwner as androidx.lifecycle.q_2?
    if (owner != null) {
      owner.a().a(`FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1`(delegate))
    }
  }

  override fun h(report: l8.g_2): Any? {
    when (kind) {
      KIND_REPORT_ENQUEUED -> {
        // The report's n() decides the outcome for the report kind.
        if (report.n()) {
          val sessionReport = report.k() as fa.b0_2
          val logger = ca.d_2.a
          logger.b("Crashlytics report successfully enqueued to DataTransport: ${sessionReport.c()}")
          val file = sessionReport.b()
          // A failed delete is only logged; the method still returns true because the report was
          // enqueued.
          if (file.delete()) {
            logger.b("Deleted report file: ${file.path}")
          } else {
            logger.e("Crashlytics could not delete report file: ${file.path}")
          }
          return true
        }

        // On failure, the exception from report.j() is logged, false is returned, and the report
        // file is kept.
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", report.j())
        return false
      }

      else -> {
        // For the other kind, the latch counts down once per call, the report argument is ignored,
        // and null is returned.
        val latch = target as CountDownLatch
        latch.countDown()
        return null
      }
    }
  }

  // Only subscriptions are considered: purchases whose b() contains one of the three listed
  // strings.
  fun i(billingResult: com.android.billingclient.api.i_2, purchases: List<*>?) {
    val holder = target as BillingManager
    zj.a_2.a.a("PurchasesUpdatedListener billingResult " + billingResult.a + " purchases " + purchases?.size)

    // A null purchases list makes subscriptions null, so purchased and pending are both null
    // below.
    val subscriptions = purchases?.filter {
      val purchase = it as Purchase
      purchase.b().contains("wlx_pp_monthly_subscr_1") ||
          purchase.b().contains("wlx_pp_yearly_subscr_1") ||
          purchase.b().contains("wlx_pp_livelong_subscr_1")
    }

    // Purchase state 1 is purchased, 2 is pending.
    val purchased = subscriptions?.firstOrNull { (it as Purchase).a() == 1 } as Purchase?
    val pending = subscriptions?.firstOrNull { (it as Purchase).a() == 2 } as Purchase?

    val responseCode = billingResult.a
    // Branch order matters: a purchased subscription is handled before a pending one, and only the
    // first match of each state is used. e.g. code 0 with null purchases skips to the final branch
    // and emits Error(0).
    if (responseCode == 0 && purchased != null) {
      zj.a_2.a.a("Currently there is no server verification for " + purchased.b())
      // When c() is false the purchase is acknowledged; when it is true, handleOwnedPurchase is
      // called instead.
      if (!purchased.c()) {
        holder.acknowledgePurchase(purchased)
      } else {
        holder.handleOwnedPurchase(purchased)
      }
    } else if (responseCode == 0 && pending != null) {
      // Reached only with code 0 when no purchased subscription exists.
      holder.onPurchasePending()
    } else if (responseCode == 7) {
      // Code 7 calls handleOwnedPurchase even when purchased is null.
      holder.handleOwnedPurchase(purchased)
    } else {
      // Any other code, and code 0 with neither a purchased nor a pending subscription, emits a
      // BillingEvent.Error carrying the code.
      holder.billingEvents.d(BillingEvent.Error(responseCode))
    }
  }

  // CONNECTED starts a StreamConnectedTask for the fragment's view model through ke.c_2.C. ERROR
  // passes the state's code to onStreamError. A null state and every other state do nothing.
  override fun onNewState(state: RTSPClientState?) {
    val fragment = target as LiveViewFragment
    when (state) {
      RTSPClientState.CONNECTED -> {
        val viewModel = fragment.viewModel
        ke.c_2.C(la_2.c(viewModel), null, null, StreamConnectedTask(viewModel, null), 3, null)
      }

      RTSPClientState.ERROR -> fragment.viewModel.onStreamError(state.code)

      else -> {}
    }
  }

  // Ignores kind, so the target must be hb.n_2.
  override fun run() {
    val displayCallbacks = target as hb.n_2
    val impressionRecorder = displayCallbacks.f
    val message = displayCallbacks.h

    // The impression and conversion steps run only when message.b.d is false; the listener loop at
    // the end runs in both cases.
    if (!message.b.d) {
      val task = impressionRecorder.c.a()
      task.f(hb.g0_2(impressionRecorder, message, 1))

      // Conversion is decided by message.a.name; an unrecognised type logs an error and is
      // recorded as a non-conversion.
      var isConversion = false
      when (message.a.name) {
        "CARD" -> {
          val card = message as lb.e_2
          // A card counts as a conversion only when impressionRecorder.b is false for both g and
          // h; e.g. b(g) false and b(h) true gives false.
          val primary = !impressionRecorder.b(card.g)
          val secondary = !impressionRecorder.b(card.h)
          isConversion = primary && secondary
        }

        "MODAL" -> isConversion = !impressionRecorder.b((message as lb.i_2).g)

        "BANNER" -> isConversion = !impressionRecorder.b((message as lb.c_2).g)

        "IMAGE_ONLY" -> isConversion = !impressionRecorder.b((message as lb.g_2).e)

        else -> Log.e("FIAM.Headless", "Unable to determine if impression should be counted as conversion.")
      }

      impressionRecorder.c(message, "fiam_impression", isConversion)
    }

    // Each listener in impressionRecorder.f.d is passed, together with the message, to the
    // hb.j_2.f executor as a separate d_2.
    for (listener: hb.j_2.f_2 in impressionRecorder.f.d.values) {
      hb.j_2.f.execute(d_2(listener, message))
    }
  }

  // The thirty values 0 to 29 are distinct, one per constructor overload. Dispatch depends only on
  // that distinctness, so a new kind needs an unused number.
  companion object {
    const val KIND_START_STREAMING: Int = 0

    const val KIND_CAMERA_REPOSITORY: Int = 1

    const val KIND_DEFERRABLE_SURFACE:
        Int = 2

    const val KIND_NON_CANCELLATION_PROPAGATING: Int = 3

    const val KIND_PREVIEW_PROCESS_WAIT:
        Int = 4

    const val KIND_TEXTURE_ATTACH: Int = 5

    const val KIND_EXECUTION_PROCESS: Int = 6

    const val KIND_INSETS_ANY_CONTROL_FG:
        Int = 7

    const val KIND_PURCHASES_UPDATED: Int = 8

    const val KIND_BINDING_VBD: Int = 9

    const val KIND_RTSP_STATE: Int = 10

    const val KIND_INSETS_CONTROLS:
        Int = 11

    const val KIND_INSETS_CONTROL_DETAILS:
        Int = 12

    const val KIND_INSETS_LOGS: Int = 13

    const val KIND_PROCESS_TRANSPORT: Int = 14

    const val KIND_EXECUTION_ACCESSORS_VM: Int = 15

    const val KIND_EXECUTION_CACHE_VM: Int = 16

    const val KIND_EXECUTION_VM_THREAD: Int = 17

    const val KIND_EXECUTION_TABLE_ACCESSORS: Int = 18

    const val KIND_PROCESS_SQLITE: Int = 19

    const val KIND_PROCESS_METADATA_MAP: Int = 20

    const val KIND_CRASHLYTICS_INIT: Int = 21

    const val KIND_REPORT_ENQUEUED: Int = 22

    const val KIND_COUNT_DOWN: Int = 23

    const val KIND_REFRESH_CAMPAIGNS: Int = 24

    const val KIND_LISTENER:
        Int = 25

    const val KIND_HEADLESS_CHECKS:
        Int = 26

    const val KIND_LIFECYCLE: Int = 27

    const val KIND_TRIGGER: Int = 28

    const val KIND_ON_EVENT_SEGMENTATION:
        Int = 29
  }
}
