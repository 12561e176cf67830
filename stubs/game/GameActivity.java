/* Stand-in for the game that hosts this SDK, which cannot be had here: a plain screen. */
package game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("游戏");
        setContentView(text);
    }
}
