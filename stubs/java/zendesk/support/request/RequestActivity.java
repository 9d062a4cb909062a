package zendesk.support.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Stand-in for the Zendesk SDK's new-request screen (not served by any registry): a plain screen that
 * shows the subject and tags that a new request gets.
 */
public class RequestActivity extends Activity {
    static final String SUBJECT = "subject";
    static final String TAGS = "tags";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("New request: " + getIntent().getStringExtra(SUBJECT) + " " + Arrays.toString(getIntent().getStringArrayExtra(TAGS)));
        setContentView(text);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String subject = "";
        private String[] tags = new String[0];

        public Builder withRequestSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder withTags(String... tags) {
            this.tags = tags;
            return this;
        }

        public Config config() {
            return new Config(subject, tags);
        }
    }

    /** What a new request opened from the request list starts with. */
    public static class Config {
        final String subject;
        final String[] tags;

        Config(String subject, String[] tags) {
            this.subject = subject;
            this.tags = tags;
        }

        public Intent intent(Context context) {
            return new Intent(context, RequestActivity.class).putExtra(SUBJECT, subject).putExtra(TAGS, tags);
        }
    }
}
