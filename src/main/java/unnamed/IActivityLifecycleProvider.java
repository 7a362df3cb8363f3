package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Told by the Application of created/destroyed activities and of the app leaving and coming back.
 */
public interface IActivityLifecycleProvider {

    void onLeaveApp(Activity act);

    void onBackToApp(Activity act);

    void onActivityDestroyed(Activity activity);

    void onActivityCreated(Activity activity);

    /**
     * Takes a plain Context, so implementations cannot assume an Application.
     */
    void init(Context context);
}
