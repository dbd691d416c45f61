// Stand-in for the Application base class that MainApplication extends (a support library's
// Application); here a plain android.app.Application.
package c.p;

import android.app.Application;

public class f_2 extends Application {
}
