/*
 * Looks up the intro views of DoctorHomeActivity2 by id in its constructor, so it must be built
 * after the activity's content view is set. showSummary keeps the raw summary for getDescription.
 * It then either shows the no-description text or starts a TextEllipsizeTask on this panel, which
 * reads the views and the summary back through the package-private getters and fields. showDetail
 * sets the text exactly as given. A tap on the summary view pushes DoctorIntroFragment over the
 * content area.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.talvetor.palm.xianhonghuihospital.R;

/**
 * The intro part of DoctorHomeActivity2: the summary cut to the intro view's lines by
 * TextEllipsizeTask, and the detail below it. Tapping the summary opens the full introduction.
 */
class DoctorIntroPanel implements View.OnClickListener {
    private final DoctorHomeActivity2 activity;
    final TextView introTextView;
    final View introContainer;
    private final TextView detailTextView;
    private String summary;

    DoctorIntroPanel(DoctorHomeActivity2 activity) {
        this.activity = activity;
        introTextView = (TextView) activity.findViewById(R.id.doct_intro_summary);
        introContainer = activity.findViewById(R.id.doct_intro_container);
        detailTextView = (TextView) activity.findViewById(R.id.doct_intro_detail);
        introTextView.setOnClickListener(this);
    }

    Activity getActivity() {
        return activity;
    }

    /** What TextEllipsizeTask cuts: the summary shown. */
    String getDescription() {
        return summary;
    }

    /**
     * Returns width first, then height, in pixels from the current display metrics; for example, a
     * 720x1280 portrait screen gives {720, 1280}.
     */
    static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * The summary as plain text on one line; null gives "".
     */
    static String formatIntro(String intro) {
        return intro == null ? "" : Html.fromHtml(intro).toString().replaceAll("\\s+", " ").trim();
    }

    void showSummary(String summary) {
        this.summary = summary;
        // The empty test runs on the formatted text, so a summary that holds only tags or
        // whitespace, such as "<p> </p>", formats to "" and shows no_description. The raw summary
        // is still kept above.
        if (formatIntro(summary).length() == 0) {
            introTextView.setText(R.string.no_description);
        } else {
            new TextEllipsizeTask(this).execute();
        }
    }

    void showDetail(String detailInfo) {
        detailTextView.setText(detailInfo);
    }

    @Override
    public void onClick(View v) {
        // The transaction is added to the back stack, so Back returns to the panel. The fragment
        // gets doctorDetail as it stands at the moment of the tap.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DoctorIntroFragment.newInstance(activity.doctorDetail))
                .addToBackStack(null).commit();
    }
}
