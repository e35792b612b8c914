package app.tasks;

import javax.inject.Singleton;

@Singleton
public class ToggleState {
    private boolean enabled = false;
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }
}
