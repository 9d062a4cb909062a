package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the Zendesk SDK's help centre (not served by any registry): a plain screen that says what it is. */
public class HelpCenterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Help centre");
        setContentView(text);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public void show(Context context) {
            context.startActivity(new Intent(context, HelpCenterActivity.class));
        }
    }
}
