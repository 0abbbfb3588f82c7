// Stand-in for ezy update (ezy.boost.update.UpdateInfo): what the parser read from the update check.
package ezy.boost.update;

public class UpdateInfo {
    public boolean isIgnorable;
    public boolean isSilent;
}
