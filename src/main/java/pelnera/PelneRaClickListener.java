/*
 * Serves as the click listener for the rows of the usage and version notes screen, with kind
 * choosing what a click does. Each click fetches the fragment's view model anew. Kind 0 starts a
 * coroutine in the view model's scope that runs SearchCameraUpdatesContinuation. The other kinds
 * go through open, which navigates to the legal HTML destination with the fragment's localized
 * title and a page URL.
 */
package pelnera;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.pelnera.PelneRaDirections;
import app.pelnera.SearchCameraUpdatesContinuationKt;
import app.support.HelpPageResolver;

import com.bravenex.wapploxx.cyvazo.R;
import com.bravenex.wapploxx.cyvazo.screen.settings.pelnera.PelneRaFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.pelnera.PelneRaViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The usage and version notes rows: 0 checks for camera database updates, 1 opens the legal
 * notes, 2 the privacy policy, 3 the terms of use.
 */
public final class PelneRaClickListener implements View.OnClickListener {
    /**
     * Kept so each click can reach the fragment's current view model and its localized strings.
     */
    private final PelneRaFragment fragment;
    private final int kind;

    public PelneRaClickListener(PelneRaFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PelneRaViewModel viewModel = fragment.getViewModel();
        switch (kind) {
            case 0:
                // viewModelScope cancels the check when the view model is cleared; the lambda
                // ignores its scope and hands the continuation to the suspending check.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> SearchCameraUpdatesContinuationKt.SearchCameraUpdatesContinuation(viewModel, continuation));
                return;
            case 1:
                // The legal notes page is resolved through the assets file manager before
                // navigation.
                open(viewModel, R.string.notes_legal, viewModel.getAssetsFileManager().resolveUrl(HelpPageResolver.HelpPage.LegalNotes));
                return;
            case 2:
                open(viewModel, R.string.notes_privacy, HelpPageResolver.HelpPage.Gdpr.getUrl());
                return;
            // Every kind other than 0, 1 and 2 falls through to the terms page.
            default:
                open(viewModel, R.string.notes_terms, HelpPageResolver.HelpPage.LegalTerms.getUrl());
        }
    }

    /** Only the asset pages go through the resolver; the web pages open their url as it is. */
    private void open(PelneRaViewModel viewModel, int title, String url) {
        // Null navigation options leave the navigator's defaults in place.
        viewModel.getAppNavigator().navigate(PelneRaDirections.Companion.LegalHtmlAction(fragment.getString(title), url), null);
    }
}
