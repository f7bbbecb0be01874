/*
 * Stand-in for the video demo module's VideoWorkProgressFragment (not served), written from the
 * app's calls: a dialog showing a message, the progress of a job in percent, and a stop button that
 * calls the app's listener. Built in code, so it needs no resources of its own.
 */
package com.tencent.liteav.demo.common.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class VideoWorkProgressFragment extends DialogFragment {
    private static final String KEY_MESSAGE = "message";

    private View.OnClickListener stopListener;
    private ProgressBar progressBar;
    private int progress;

    public static VideoWorkProgressFragment newInstance(String message) {
        VideoWorkProgressFragment fragment = new VideoWorkProgressFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        fragment.setArguments(args);
        // Only the stop button ends the job, so the dialog does not close on its own.
        fragment.setCancelable(false);
        return fragment;
    }

    public void setOnClickStopListener(View.OnClickListener listener) {
        stopListener = listener;
    }

    /** Percent, 0 to 100; may come before the dialog shows and from the job's thread. */
    public void setProgress(int progress) {
        this.progress = progress;
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(getContext());
        message.setText(getArguments().getString(KEY_MESSAGE));
        layout.addView(message);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgress(progress);
        layout.addView(progressBar);
        Button stop = new Button(getContext());
        stop.setText(android.R.string.cancel);
        stop.setOnClickListener(v -> {
            if (stopListener != null) {
                stopListener.onClick(v);
            }
        });
        layout.addView(stop);
        return layout;
    }

    @Override
    public void onDestroyView() {
        progressBar = null;
        super.onDestroyView();
    }
}
