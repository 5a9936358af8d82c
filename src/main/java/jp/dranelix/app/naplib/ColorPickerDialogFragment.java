/*
 * Shows an untitled dialog for picking a color, with red, green, blue, hue, saturation and value
 * sliders, a number field for each, a six-digit hex field, and swatches for the initial color, the
 * current color and twelve palette colors. Every path ends in setColor, which stores the color,
 * redraws the preview, rewrites the fields and tells the listener. The text watchers on the fields
 * move the sliders and call setColor again, so the updating flag stops those nested calls.
 * setColors must be called before the dialog is created. OK reports the edited color and Cancel
 * reports the current color.
 */
package jp.dranelix.app.naplib;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;

import java.util.EventListener;
import java.util.Objects;

public class ColorPickerDialogFragment extends DialogFragment {

	private Dialog dialog;
	private Activity activity;
	/**
	 * Set while setColor runs. Each setText there fires the fields' text watchers, which call
	 * setColor again, and this flag makes those nested calls return at once instead of recursing.
	 */
	private boolean updating = false;

	private View selectedColorView;
	private SeekBar redSlider, greenSlider, blueSlider, saturationSlider, valueSlider, hueSlider;
	private EditText redInput, greenInput, blueInput, saturationInput, valueInput, hueInput, hexInput;
	private View redSliderBar, greenSliderBar, blueSliderBar, saturationSliderBar, valueSliderBar;
	private View defaultColorView;
	private View nowColorView;
	private View palette01View, palette02View, palette03View, palette04View, palette05View,
			palette06View, palette07View, palette08View, palette09View, palette10View,
			palette11View, palette12View;

	/**
	 * HSV of the edited color. Hue is in degrees, and saturation and value run 0..1; the S and V
	 * fields show them times 100.
	 */
	private float hue, saturation, value;
	// The H, S and V a slider set, kept by setColor rather than read back from the rounded color.
	private float[] sliderHsv;
	/**
	 * The channels are kept apart from color so an RGB slider can build a new color by changing
	 * its own channel and reusing the other two.
	 */
	private int color, red, green, blue;

	/**
	 * initialColor and currentColor fill the two reference swatches, and color is the one being
	 * edited.
	 */
	private int initialColor, currentColor;
	private ColorPickerListener listener;

	/**
	 * Must be called before the dialog is created, since onCreateDialog and initViews read these
	 * fields. Editing starts from currentColor.
	 */
	public void setColors(int initialColor, int currentColor, ColorPickerListener listener) {

		this.initialColor = initialColor;
		this.currentColor = currentColor;
		this.color = currentColor;
		this.listener = listener;
	}

	@Override
	public void onResume() {

		super.onResume();
		// Reports the color on each resume, so the listener gets the starting color before any
		// edit.
		if (listener != null)
			listener.onColorChanged(color);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		// Saves the initial, current and edited colors in that order, and onCreateDialog reads
		// them back by index.
		outState.putIntArray("colors", new int[] { initialColor, currentColor, color });
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// A picker the system made again (after a rotation) takes back its colors; the listener
		// cannot be saved, so it stays null.
		if (savedInstanceState != null) {
			int[] colors = savedInstanceState.getIntArray("colors");
			setColors(colors[0], colors[1], listener);
			// Must come after setColors, which resets color to the current color.
			color = colors[2];
		}
		this.activity = getActivity();
		dialog = new Dialog(getActivity());
		// The no-title feature must be requested before setContentView adds content, or Android
		// rejects the request.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.color_picker_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);

		dialog.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (listener != null)
					listener.onOk(color);
				ColorPickerDialogFragment.this.dismiss();
			}
		});

		dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Hands back currentColor, the color given to setColors or restored, not the
				// edited one.
				if (listener != null)
					listener.onCancel(currentColor);
				ColorPickerDialogFragment.this.dismiss();
			}
		});

		// Needs the content view set above, because it looks up every view in the dialog.
		initViews();
		return dialog;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Sizes the window to 85% of the screen width and half its height. On a 1080x1920 screen
		// that gives 918x960 pixels.
		params.width = (int)(displayMetrics.widthPixels * 0.85);
		params.height = (int)(displayMetrics.heightPixels * 0.50);
		dialog.getWindow().setAttributes(params);
	}

	private void initViews() {

		selectedColorView = dialog.findViewById(R.id.ColorPicker_SelectedColorView);
		redSlider = (SeekBar)dialog.findViewById(R.id.Slider_R);
		greenSlider = (SeekBar)dialog.findViewById(R.id.Slider_G);
		blueSlider = (SeekBar)dialog.findViewById(R.id.Slider_B);
		hueSlider = (SeekBar)dialog.findViewById(R.id.Slider_H);
		saturationSlider = (SeekBar)dialog.findViewById(R.id.Slider_S);
		valueSlider = (SeekBar)dialog.findViewById(R.id.Slider_V);
		redInput = (EditText)dialog.findViewById(R.id.Input_R);
		greenInput = (EditText)dialog.findViewById(R.id.Input_G);
		blueInput = (EditText)dialog.findViewById(R.id.Input_B);
		hueInput = (EditText)dialog.findViewById(R.id.Input_H);
		saturationInput = (EditText)dialog.findViewById(R.id.Input_S);
		valueInput = (EditText)dialog.findViewById(R.id.Input_V);
		hexInput = (EditText)dialog.findViewById(R.id.Input_Color);
		redSliderBar = dialog.findViewById(R.id.SliderBar_R);
		greenSliderBar = dialog.findViewById(R.id.SliderBar_G);
		blueSliderBar = dialog.findViewById(R.id.SliderBar_B);
		saturationSliderBar = dialog.findViewById(R.id.SliderBar_S);
		valueSliderBar = dialog.findViewById(R.id.SliderBar_V);

		// A slider the user drags changes the color. A slider moved in code only redraws the
		// gradient bars.
		bindSliderToInput(redSlider, redInput);
		bindSliderToInput(greenSlider, greenInput);
		bindSliderToInput(blueSlider, blueInput);
		bindSliderToInput(hueSlider, hueInput);
		bindSliderToInput(saturationSlider, saturationInput);
		bindSliderToInput(valueSlider, valueInput);

		// Typing in R, G or B moves that slider and recomputes the color. Typing in H, S or V only
		// moves the slider, and since that move is not from the user, it redraws the gradients and
		// leaves the color as it was.
		bindInputToSlider(redInput, redSlider);
		bindInputToSlider(greenInput, greenSlider);
		bindInputToSlider(blueInput, blueSlider);
		bindInputToSliderSilently(hueInput, hueSlider);
		bindInputToSliderSilently(saturationInput, saturationSlider);
		bindInputToSliderSilently(valueInput, valueSlider);
		setupHexInput();

		defaultColorView = dialog.findViewById(R.id.Default_Color);
		bindPaletteClick(defaultColorView);
		defaultColorView.setBackgroundColor(initialColor);

		nowColorView = dialog.findViewById(R.id.Now_Color);
		bindPaletteClick(nowColorView);
		nowColorView.setBackgroundColor(currentColor);

		palette01View = dialog.findViewById(R.id.ColorPicker_Palett01);
		bindPaletteClick(palette01View);
		palette02View = dialog.findViewById(R.id.ColorPicker_Palett02);
		bindPaletteClick(palette02View);
		palette03View = dialog.findViewById(R.id.ColorPicker_Palett03);
		bindPaletteClick(palette03View);
		palette04View = dialog.findViewById(R.id.ColorPicker_Palett04);
		bindPaletteClick(palette04View);
		palette05View = dialog.findViewById(R.id.ColorPicker_Palett05);
		bindPaletteClick(palette05View);
		palette06View = dialog.findViewById(R.id.ColorPicker_Palett06);
		bindPaletteClick(palette06View);
		palette07View = dialog.findViewById(R.id.ColorPicker_Palett07);
		bindPaletteClick(palette07View);
		palette08View = dialog.findViewById(R.id.ColorPicker_Palett08);
		bindPaletteClick(palette08View);
		palette09View = dialog.findViewById(R.id.ColorPicker_Palett09);
		bindPaletteClick(palette09View);
		palette10View = dialog.findViewById(R.id.ColorPicker_Palett10);
		bindPaletteClick(palette10View);
		palette11View = dialog.findViewById(R.id.ColorPicker_Palett11);
		bindPaletteClick(palette11View);
		palette12View = dialog.findViewById(R.id.ColorPicker_Palett12);
		bindPaletteClick(palette12View);

		// Runs after all bindings, so the watchers carry the starting color from the fields onto
		// the sliders and gradients.
		setColor(color);
	}

	private void bindPaletteClick(View paletteView) {

		paletteView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				colorForView(v);
			}
		});
	}

	private void setupHexInput() {

		InputFilter[] filterArray = new InputFilter[2];
		filterArray[0] = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

				// Drops any inserted text that contains a character other than a hex digit.
				if (source.toString().matches("^[a-fA-F0-9]+$"))
					return source;
				else
					return "";
			}
		};
		// At most six digits, for RGB with no alpha.
		filterArray[1] = new InputFilter.LengthFilter(6);
		hexInput.setFilters(filterArray);
		hexInput.addTextChangedListener(new TextWatcher() {

			private boolean handlingChange = false;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				handlingChange = true;
				if (s.length() > 0 && s.length() <= 6) {
					// Subtracting 0x1000000 wraps the 24-bit value into an opaque ARGB int. For
					// "00FF00", 0x00FF00 minus 0x1000000 gives 0xFF00FF00, and a short entry such
					// as "F" becomes 0xFF00000F.
					int c = Integer.parseInt(s.toString(), 16) - 0x1000000;
					setColor(c);
				}
				handlingChange = false;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void bindInputToSlider(final EditText input, final SeekBar slider) {

		input.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				try {
					// Empty or non-numeric text, in this field or in any of the three fields read
					// below, throws NumberFormatException, and the edit is ignored. The value is
					// clamped to the slider maximum for the slider, and each channel is capped at
					// 255 for the color.
					int v = Integer.parseInt(s.toString());
					if (v > slider.getMax())
						v = slider.getMax();
					slider.setProgress(v);

					// RGB
					setColor(Color.argb(255, Math.min(Integer.parseInt(redInput.getText().toString()), 255), Math.min(Integer.parseInt(greenInput.getText().toString()), 255), Math.min(Integer.parseInt(blueInput.getText().toString()), 255)));
				}
				catch (NumberFormatException e) {
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void bindInputToSliderSilently(final EditText input, final SeekBar slider) {

		input.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				try {
					// Uses the same clamping as the RGB binding, but no setColor call follows.
					// Empty or non-numeric text is ignored.
					int v = Integer.parseInt(s.toString());
					if (v > slider.getMax())
						v = slider.getMax();
					slider.setProgress(v);
				} catch (NumberFormatException e) {
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void bindSliderToInput(SeekBar slider, final EditText input) {

		slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// fromUser tells drags apart from setProgress calls made by the text watchers, so
				// syncing a slider to its field never sets the color a second time.
				if (fromUser) {
					updateColorFromSlider(seekBar);
				}
				updateSliderGradients(seekBar);
			}
		});
	}

	/**
	 * An RGB slider swaps its own channel into the stored red, green and blue. An HSV slider
	 * replaces one of hue, saturation or value. The S and V sliders run 0 to 100 and are scaled to
	 * 0..1, so progress 40 gives 0.4.
	 */
	private void updateColorFromSlider(SeekBar slider) {

		if (slider.equals(redSlider)) {
			setColor(Color.argb(255, redSlider.getProgress(), green, blue));
		}
		if (slider.equals(greenSlider)) {
			setColor(Color.argb(255, red, greenSlider.getProgress(), blue));
		}
		if (slider.equals(blueSlider)) {
			setColor(Color.argb(255, red, green, blueSlider.getProgress()));
		}
		if (slider.equals(hueSlider)) {
			setHsv(hueSlider.getProgress(), saturation, value);
		}
		if (slider.equals(saturationSlider)) {
			setHsv(hue, (float)saturationSlider.getProgress() / 100f, value);
		}
		if (slider.equals(valueSlider)) {
			setHsv(hue, saturation, (float)valueSlider.getProgress() / 100f);
		}
	}

	private void setHsv(float h, float s, float v) {

		// Lets setColor show the exact slider HSV instead of the HSV derived from the rounded
		// color. If value is dragged to 0, the color is black, which converts back to hue 0 and
		// saturation 0, yet the hue stays as set. The array is cleared afterwards so other paths
		// derive HSV from the color.
		sliderHsv = new float[] { h, s, v };
		setColor(Color.HSVToColor(sliderHsv));
		sliderHsv = null;
	}

	private void setColor(int color) {

		if (updating)
			return;

		updating = true;

		this.color = color;

		updateSelectedColorView();

		// Each channel field is assigned before its text is set, because that text's watcher moves
		// the slider, and the slider redraws its gradients from these fields.
		red = Color.red(this.color);
		setTextIfChanged(redInput, red);
		green = Color.green(this.color);
		setTextIfChanged(greenInput, green);
		blue = Color.blue(this.color);
		setTextIfChanged(blueInput, blue);
		float[] hsv = new float[3];
		Color.colorToHSV(this.color, hsv);
		if (sliderHsv != null)
			hsv = sliderHsv;
		hue = hsv[0];
		// The HSV fields get setText even when their text is unchanged. Their watchers only move
		// the sliders.
		hueInput.setText(String.valueOf((int)hue));
		saturation = hsv[1];
		saturationInput.setText(String.valueOf((int)(saturation * 100f)));
		value = hsv[2];
		valueInput.setText(String.valueOf((int)(value * 100f)));

		String hexText = hexInput.getText().toString();
		// Rewrites the hex text only when it does not already stand for this color, so what the
		// user is typing stays put. Typing "F" gives 0xFF00000F, which the parsed text matches, so
		// it is not expanded to "00000F".
		if (hexText.isEmpty() || Integer.parseInt(hexText, 16) - 0x1000000 != color) {
			// For an opaque color, toHexString gives eight digits and substring(2) drops the alpha
			// pair, so 0xFFFF8000 gives "FF8000". For color 0 the string is "0", and the hex text
			// is left alone.
			String s = Integer.toHexString(this.color).toUpperCase();
			if (s.length() >= 2) {
				hexInput.setText(s.substring(2));
			}
		}

		if (listener != null) {
			listener.onColorChanged(color);
		}

		updating = false;
	}

	/**
	 * Sets the text only when it differs from what is shown, so an unchanged value does not fire
	 * the field's watcher. Objects.equals needs API 19, so older versions compare by hand.
	 */
	private void setTextIfChanged(EditText input, int number) {

		String old = input.getText().toString().trim();
		String new_ = String.valueOf(number).trim();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (!Objects.equals(old, new_))
				input.setText(new_);
		} else {
			if (old != new_ && (old == null || !old.equals(new_)))
				input.setText(new_);
		}
	}

	/**
	 * Builds a new rounded preview from color on every call, with the corner radius read from
	 * resources. setBackground exists only from API 16.
	 */
	private void updateSelectedColorView() {

		GradientDrawable d = new GradientDrawable();
		d.setCornerRadius(activity.getResources().getDimension(R.dimen.ColorPicker_SelectedColorView_Radius));
		d.setColor(color);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			selectedColorView.setBackground(d);
		} else {
			selectedColorView.setBackgroundDrawable(d);
		}
	}

	/**
	 * An RGB slider redraws all three RGB bars, and an HSV slider redraws the S and V bars. The
	 * hue slider has no bar.
	 */
	private void updateSliderGradients(SeekBar slider) {

		if (slider.equals(redSlider)) {
			updateRgbGradients();
		}
		if (slider.equals(greenSlider)) {
			updateRgbGradients();
		}
		if (slider.equals(blueSlider)) {
			updateRgbGradients();
		}
		if (slider.equals(hueSlider)) {
			updateHsvGradients();
		}
		if (slider.equals(saturationSlider)) {
			updateHsvGradients();
		}
		if (slider.equals(valueSlider)) {
			updateHsvGradients();
		}
	}

	/**
	 * Each bar runs from its channel at 0 to its channel at 255, with the other two channels held,
	 * so it previews the colors that slider can reach.
	 */
	private void updateRgbGradients() {

		setGradientBackground(redSliderBar,
				Color.argb(255, 0, green, blue),
				Color.argb(255, 255, green, blue));
		setGradientBackground(greenSliderBar,
				Color.argb(255, red, 0, blue),
				Color.argb(255, red, 255, blue));
		setGradientBackground(blueSliderBar,
				Color.argb(255, red, green, 0),
				Color.argb(255, red, green, 255));
	}

	/**
	 * Works the same way in HSV. The S bar spans saturation 0 to 1, and the V bar spans value 0 to
	 * 1, at the current hue and the current value of the other component.
	 */
	private void updateHsvGradients() {

		setGradientBackground(saturationSliderBar,
				Color.HSVToColor(new float[] { hue, 0f, value }),
				Color.HSVToColor(new float[] { hue, 1f, value }));
		setGradientBackground(valueSliderBar,
				Color.HSVToColor(new float[] { hue, saturation, 0f }),
				Color.HSVToColor(new float[] { hue, saturation, 1f }));
	}

	private void setGradientBackground(View view, int colorFrom, int colorTo) {

		GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { colorFrom, colorTo });
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(d);
		} else {
			view.setBackgroundDrawable(d);
		}
	}

	public void colorForView(View view) {

		// Maps a swatch to its color: the initial color, the current color or a palette color
		// resource. Any other view yields 0, which setColor then applies.
		int color =
				view.equals(defaultColorView) ? initialColor :
				view.equals(nowColorView) ? currentColor :
				view.equals(palette01View) ? ContextCompat.getColor(activity, R.color.ColorPicker_Palett01) :
				view.equals(palette02View) ? ContextCompat.getColor(activity, R.color.ColorPicker_Palett02) :
				view.equals(palette03View) ? ContextCompat.getColor(activity, R.color.ColorPicker_Palett03) :
				view.equals(palette04View) ? ContextCompat.getColor(activity, R.color.ColorPicker_Palett04) :
				view.equals(palette05View) ? ContextCompat.getColor(activity, R.color.ColorPicker_Palett05) :
				view.equals(palette06View) ? ContextCompat.getColor(activity, R.color.ColorPicker_Palett06) :
				view.equals(palette07View) ? ContextCompat.getColor(activity, R.color.ColorPicker_Palett07) :
				view.equals(palette08View) ? ContextCompat.getColor(activity, R.color.ColorPicker_Palett08) :
				view.equals(palette09View) ? ContextCompat.getColor(activity, R.color.ColorPicker_Palett09) :
				view.equals(palette10View) ? ContextCompat.getColor(activity, R.color.ColorPicker_Palett10) :
				view.equals(palette11View) ? ContextCompat.getColor(activity, R.color.ColorPicker_Palett11) :
				view.equals(palette12View) ? ContextCompat.getColor(activity, R.color.ColorPicker_Palett12) : 0;
		setColor(color);
	}

	/**
	 * onColorChanged fires on every setColor and on resume. onOk gets the edited color, and
	 * onCancel gets the current color from setColors.
	 */
	public interface ColorPickerListener extends EventListener {

		public void onColorChanged(int color);
		public void onOk(int color);
		public void onCancel(int color);
	}
}
