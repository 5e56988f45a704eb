package unnamed;

/** Builder for API 30 and up; the platform builder of API 29 serves it unchanged. */
public class InsetsBuilderApi30 extends InsetsBuilderApi29 {
}
