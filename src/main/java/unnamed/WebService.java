package unnamed;

import android.content.Context;

/**
 * The web module's service, started by the launch delegate when one is registered.
 */
public interface WebService {

    /**
     * Takes a Context, which need not be the Application.
     */
    void initialize(Context context);
}
