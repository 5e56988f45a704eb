package unnamed;

/** The app's hooks into drawable loading; the app defines no tints of its own. */
public class DrawableHooks {
}
