package zendesk.support.requestlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import zendesk.support.request.RequestActivity;

/**
 * Stand-in for the Zendesk SDK's request list (not served by any registry): a plain screen with no
 * requests yet and a button that opens a new request with the given configuration.
 */
public class RequestListActivity extends Activity {
    static final String NEW_REQUEST = "newRequest";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("New request");
        Intent newRequest = getIntent().getParcelableExtra(NEW_REQUEST);
        button.setOnClickListener(v -> startActivity(newRequest));
        setContentView(button);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public void show(Context context, RequestActivity.Config config) {
            context.startActivity(new Intent(context, RequestListActivity.class).putExtra(NEW_REQUEST, config.intent(context)));
        }
    }
}
