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
    public enum ButtonsOrientation { HORIZONTAL, VERTICAL }

    private final Context context;
    private final ButtonsOrientation orientation;
    private int topColorRes;
    private int buttonsColorRes;
    private int iconRes;
    private String title;
    private boolean cancelable = true;
    private int messageRes;
    private String positiveText;
    private String negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public StandardDialog(Context context, ButtonsOrientation orientation) {
        this.context = context;
        this.orientation = orientation;
    }

    public StandardDialog setTopColorRes(int colorRes) {
        topColorRes = colorRes;
        return this;
    }

    public StandardDialog setButtonsColorRes(int colorRes) {
        buttonsColorRes = colorRes;
        return this;
    }

    public StandardDialog setIcon(int drawableRes) {
        iconRes = drawableRes;
        return this;
    }

    public StandardDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public StandardDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public StandardDialog setMessage(int stringRes) {
        messageRes = stringRes;
        return this;
    }

    public StandardDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public StandardDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public void show() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);

        LinearLayout top = new LinearLayout(context);
        top.setBackgroundColor(context.getColor(topColorRes));
        top.setPadding(24, 24, 24, 24);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        top.addView(icon, 72, 72);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        titleView.setPadding(24, 0, 0, 0);
        top.addView(titleView);

        TextView message = new TextView(context);
        message.setText(messageRes);
        message.setPadding(24, 24, 24, 24);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(orientation == ButtonsOrientation.VERTICAL
                ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        addButton(dialog, buttons, android.R.id.button1, positiveText, positiveListener);
        addButton(dialog, buttons, android.R.id.button2, negativeText, negativeListener);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(top);
        root.addView(message);
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.show();
    }

    private void addButton(final Dialog dialog, LinearLayout parent, int id, String text,
                           final View.OnClickListener listener) {
        if (text == null) {
            return;
        }
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(context.getColor(buttonsColorRes));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(16, 8, 16, 8);
        parent.addView(button, params);
    }
}
