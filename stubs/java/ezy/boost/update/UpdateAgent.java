// Stand-in for ezy update (ezy.boost.update.UpdateAgent): the parser and permission/dialog hooks of an update check.
package ezy.boost.update;

import android.view.View;

public class UpdateAgent {
    public interface InfoParser {
        UpdateInfo parse(String source) throws Exception;
    }

    public interface IPer {
        void permission();

        View getAlertDialogView();
    }
}
