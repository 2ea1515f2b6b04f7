/*
 * Dialog fragment for typing overlay text and choosing its color, font and size. Font and size
 * choices arrive as local broadcasts, which hold indexes into PrefKeys.FONT_PATHS and
 * PrefKeys.TEXT_SIZES, from the two horizontal lists. The color comes straight from the color
 * picker. Every choice is applied to the EditText as a preview and also kept in a field. On done,
 * non-empty text is passed with those fields to the caller's TextSubmitListener. The receivers are
 * registered in onViewCreated and unregistered in onDestroyView.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.text;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.mivetec.mobilecase.cover.videography.apps.R;
import com.mivetec.mobilecase.cover.videography.apps.a.PrefKeys;
import com.mivetec.mobilecase.cover.videography.apps.ui.adapter.FontAdapter;
import com.mivetec.mobilecase.cover.videography.apps.ui.adapter.TextSizeAdapter;

public class TextEditorFragment extends DialogFragment {

    public static final String TAG = "a";
    private EditText textInput;
    private TextView fontStyleView;
    private TextView doneView;
    private ColorPickerView colorPicker;
    /**
     * Starts as black until the picker reports a color, so the color sent with a submission
     * defaults to black.
     */
    private int textColor = Color.BLACK;
    private InputMethodManager inputMethodManager;
    private String inputText, activityName;
    public TextSubmitListener listener;
    private RecyclerView fontList;
    private RecyclerView sizeList;
    private FontAdapter fontAdapter;
    private TextSizeAdapter sizeAdapter;
    private TextView fontSizeView;
    private Typeface typeface;
    private float textSize;
    // Applies the font picked in the font list
    public BroadcastReceiver fontChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int fontIndex = intent.getIntExtra(PrefKeys.FONT_INDEX_EXTRA, 5);
            if (getActivity()!=null) {
                textInput.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), PrefKeys.FONT_PATHS[fontIndex]));
                typeface = Typeface.createFromAsset(getActivity().getAssets(), PrefKeys.FONT_PATHS[fontIndex]);
            }
        }
    };
    // Applies the text size picked in the size list
    public BroadcastReceiver sizeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // If the extra is missing, index 50 is used. The value is used as sp both for the
            // preview and for the size that is submitted.
            int sizeIndex = intent.getIntExtra(PrefKeys.SIZE_INDEX_EXTRA, 50);
            if (getActivity()!=null) {
                Toast.makeText(context,PrefKeys.TEXT_SIZES[sizeIndex]+"",Toast.LENGTH_SHORT).show();
                textInput.setTextSize(PrefKeys.TEXT_SIZES[sizeIndex]);
                textSize = PrefKeys.TEXT_SIZES[sizeIndex];
            }
        }
    };
	/**
	 * Shows the dialog right away and returns it. The caller then sets listener, and has to do so
	 * before done is tapped, or nothing is delivered. The arguments carry only an empty inputText,
	 * so the activityName read in onCreate is null.
	 */
	public static TextEditorFragment newInstance(AppCompatActivity activity) {
        TextEditorFragment fragment = new TextEditorFragment();

        Bundle bundle = new Bundle();
        bundle.putString("inputText", "");
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), TAG);

        return fragment;
    }

    @Override
	public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapters are created here and attached in onViewCreated, which runs after this
        // method.
        fontAdapter = new FontAdapter(getContext());
        sizeAdapter = new TextSizeAdapter(getContext());
		return inflater.inflate(R.layout.fragment_text_editor, container, false);
	}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            activityName = getArguments().getString("appCompatActivity");
            inputText = getArguments().getString("inputText");
        }
    }

	@Override 
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // Registered together with the view and unregistered in onDestroyView, so the receivers
        // only touch views that exist.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(fontChangeReceiver,new IntentFilter(PrefKeys.FONT_CHANGE_ACTION));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(sizeChangeReceiver,new IntentFilter(PrefKeys.SIZE_CHANGE_ACTION));
        colorPicker = (ColorPickerView) view.findViewById(R.id.color_picker_view);
        doneView = (TextView) view.findViewById(R.id.textDone);
        textInput = (EditText) view.findViewById(R.id.addText);
        fontStyleView = (TextView) view.findViewById(R.id.fontStyle);
        fontList = (RecyclerView)view.findViewById(R.id.rv_font);
        sizeList = (RecyclerView)view.findViewById(R.id.rv_size);
        fontSizeView = (TextView) view.findViewById(R.id.fontSize);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        fontList.setLayoutManager(layoutManager);
        fontList.setItemAnimator(new DefaultItemAnimator());
        fontList.setAdapter(fontAdapter);

        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        sizeList.setLayoutManager(layoutManager2);
        sizeList.setItemAnimator(new DefaultItemAnimator());
        sizeList.setAdapter(sizeAdapter);

        // Only one of the two lists is visible at a time. INVISIBLE keeps the hidden list's space
        // in the layout.
        fontStyleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontList.setVisibility(View.VISIBLE);
                sizeList.setVisibility(View.INVISIBLE);
            }
        });

        fontSizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontList.setVisibility(View.INVISIBLE);
                sizeList.setVisibility(View.VISIBLE);
            }
        });
        colorPicker.addOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {
                textColor = selectedColor;
                textInput.setTextColor(selectedColor);
            }
        });

        // The preview opens with the font at index 4 and a size of 20sp. The fields are set to
        // match, so a submission without any picks still carries them.
        textInput.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), PrefKeys.FONT_PATHS[4]));
        typeface =Typeface.createFromAsset(getActivity().getAssets(), PrefKeys.FONT_PATHS[4]);

        textInput.setTextSize(20f);
        textSize = 20f;


        // Closes the keyboard and the dialog first, then reads the text. Empty text, or no
        // listener, means nothing is submitted.
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                dismiss();
                String inputText = textInput.getText().toString();
                if (!TextUtils.isEmpty(inputText) && listener != null) {
                          listener.onSubmit(inputText, textColor, typeface,textSize);
                }
            }
        });
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(fontChangeReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(sizeChangeReceiver);
    }

    /**
     * The dialog window exists by onStart. It is sized to its content, given a transparent
     * background, and panned instead of resized when the keyboard opens.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

	/**
	 * Receives the text together with the last chosen color, typeface and size in sp.
	 */
	public interface TextSubmitListener {
		void onSubmit(String text, int color, Typeface font, float size);
	}
}
