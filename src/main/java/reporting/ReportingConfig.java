package reporting;

public final class ReportingConfig {
   public static final Object PROTO_VERSION = 1;
}
