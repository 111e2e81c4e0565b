package nl.cyrevel.android.anwbwaterkaarten.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.cyrevel.android.anwbwaterkaarten.R;

/**
 * View binding of activity_language_tour: the three language buttons and the continue button.
 */
public final class ActivityLanguageTourBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnLanguageDutch;

    @NonNull
    public final AppCompatButton btnLanguageEnglish;

    @NonNull
    public final AppCompatButton btnLanguageGerman;

    @NonNull
    public final AppCompatButton btnLanguageTourContinue;

    private ActivityLanguageTourBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnLanguageDutch, @NonNull AppCompatButton btnLanguageEnglish,
            @NonNull AppCompatButton btnLanguageGerman,
            @NonNull AppCompatButton btnLanguageTourContinue) {
        this.rootView = rootView;
        this.btnLanguageDutch = btnLanguageDutch;
        this.btnLanguageEnglish = btnLanguageEnglish;
        this.btnLanguageGerman = btnLanguageGerman;
        this.btnLanguageTourContinue = btnLanguageTourContinue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanguageTourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanguageTourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_language_tour, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLanguageTourBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            AppCompatButton btnLanguageDutch = ViewBindings.findChildViewById(rootView, R.id.btn_language_dutch);
            if (btnLanguageDutch == null) {
                id = R.id.btn_language_dutch;
                break missingId;
            }

            AppCompatButton btnLanguageEnglish = ViewBindings.findChildViewById(rootView, R.id.btn_language_english);
            if (btnLanguageEnglish == null) {
                id = R.id.btn_language_english;
                break missingId;
            }

            AppCompatButton btnLanguageGerman = ViewBindings.findChildViewById(rootView, R.id.btn_language_german);
            if (btnLanguageGerman == null) {
                id = R.id.btn_language_german;
                break missingId;
            }

            AppCompatButton btnLanguageTourContinue = ViewBindings.findChildViewById(rootView, R.id.btn_language_tour_continue);
            if (btnLanguageTourContinue == null) {
                id = R.id.btn_language_tour_continue;
                break missingId;
            }

            return new ActivityLanguageTourBinding((LinearLayout) rootView, btnLanguageDutch,
                    btnLanguageEnglish, btnLanguageGerman, btnLanguageTourContinue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
