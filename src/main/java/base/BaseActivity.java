package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the two content screens: each sets its own Toolbar as the action bar.
 */
public class BaseActivity extends AppCompatActivity {

    public final void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
