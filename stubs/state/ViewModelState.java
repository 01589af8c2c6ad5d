// Stand-in for a view model's state: current settings and update delay.
package state;

import config.Settings;

public class ViewModelState {
    public final Current current = new Current();

    public static class Current {
        public Settings settings = new Settings();
        public long delayMillis;
    }
}
