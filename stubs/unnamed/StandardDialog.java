/*
 * Builds the whole view tree in the constructor, and each setter changes one part in place;
 * addButton reads buttonsColor when the button is made, so setButtonsColorRes must come before
 * setPositiveButton or setNegativeButton, or those buttons keep colour 0, which is transparent.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for a dialog library's standard dialog: icon, title and message, the top in its colour
 * and the buttons in theirs. A click calls that button's listener and dismisses the dialog. The
 * buttons carry android.R.id.button1 (positive) and button2 (negative).
 */
public class StandardDialog {
    public enum ButtonsOrientation { VERTICAL }

    private final Dialog dialog;
    private final LinearLayout top;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;
    private final LinearLayout buttons;
    private int buttonsColor;

    public StandardDialog(Context context, ButtonsOrientation orientation) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        top = new LinearLayout(context);
        top.setPadding(24, 24, 24, 24);
        icon = new ImageView(context);
        top.addView(icon, 72, 72);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setPadding(24, 0, 0, 0);
        top.addView(title);
        message = new TextView(context);
        message.setPadding(24, 24, 24, 24);
        buttons = new LinearLayout(context);
        buttons.setOrientation(orientation == ButtonsOrientation.VERTICAL
                ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(top);
        root.addView(message);
        root.addView(buttons);
        dialog.setContentView(root);
    }

    public StandardDialog setTopColorRes(int colorRes) {
        top.setBackgroundColor(dialog.getContext().getColor(colorRes));
        return this;
    }

    public StandardDialog setButtonsColorRes(int colorRes) {
        buttonsColor = dialog.getContext().getColor(colorRes);
        return this;
    }

    public StandardDialog setIcon(int drawableRes) {
        icon.setImageResource(drawableRes);
        return this;
    }

    public StandardDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public StandardDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public StandardDialog setMessage(int stringRes) {
        message.setText(stringRes);
        return this;
    }

    public StandardDialog setPositiveButton(String text, View.OnClickListener listener) {
        return addButton(android.R.id.button1, text, listener);
    }

    public StandardDialog setNegativeButton(String text, View.OnClickListener listener) {
        return addButton(android.R.id.button2, text, listener);
    }

    public void show() {
        dialog.show();
    }

    private StandardDialog addButton(int id, String text, final View.OnClickListener listener) {
        Button button = new Button(dialog.getContext());
        button.setId(id);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(buttonsColor);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(16, 8, 16, 8);
        buttons.addView(button, params);
        return this;
    }
}
