/*
 * Declares the event record and its nested value types for AutoValue processing. An event carries
 * strings, a version, a payload of byte blobs, a batch of key-value entries and a session. The
 * session in turn nests app, device, platform and journey data and a list of network records with
 * connection, cellular, route and transport parts. The only logic is withSessionUpdate, which
 * rebuilds an event's session with a new timestamp, active flag and optional screen name through
 * the LogEventValue and SessionValue builders.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.nio.charset.Charset;
import java.util.List;

@AutoValue
public abstract class LogEvent {
    /**
     * Charset.forName cannot fail here, because every Java platform must support UTF-8.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Returns a new event instead of changing this one. It starts from this event's builder and,
     * only when a session exists, swaps in a rebuilt session whose timestamp and active flag are
     * set and whose journey is replaced if a screen name is given.
     */
    public final LogEventValue withSessionUpdate(long timestamp, String screenName, boolean active) {
        LogEventValue.Builder builder = builder();
        // Reads the concrete class's session field directly, so this must be a LogEventValue or a
        // ClassCastException is thrown.
        Session session = ((LogEventValue) this).session;
        if (session != null) {
            SessionValue.Builder sessionBuilder = session.sessionBuilder();
            sessionBuilder.timestamp = timestamp;
            sessionBuilder.active = active;
            // marks the primitive fields as set
            sessionBuilder.setMask |= 2;
            // A null screenName leaves the builder's journey untouched. For example,
            // withSessionUpdate(1000L, null, true) sets only timestamp to 1000 and active to true.
            if (screenName != null) {
                sessionBuilder.journey = new JourneyValue(screenName);
            }
            builder.session = sessionBuilder.build();
        }
        // With no session the builder is built as returned by builder(), so the timestamp, screen
        // name and active flag passed in are dropped.
        return builder.build();
    }

    public abstract String campaign();

    public abstract String locale();

    public abstract Payload payload();

    public abstract String region();

    public abstract String source();

    public abstract Session session();

    public abstract Batch stats();

    public abstract String title();

    public abstract String token();

    public abstract int version();

    public abstract String label();

    public abstract String name();

    /**
     * Returns the LogEventValue builder that withSessionUpdate starts from.
     */
    public abstract LogEventValue.Builder builder();

    /**
     * Declares no methods; the code here builds events through LogEventValue.Builder.
     */
    @AutoValue.Builder
    public abstract static class LogEventBuilder {
    }

    /**
     * Groups a list of blobs with one content type string; each Blob pairs a byte array with a
     * MIME string.
     */
    @AutoValue
    public static abstract class Payload {
        @AutoValue
        public static abstract class Blob {
            public abstract byte[] data();

            public abstract String mime();
        }

        public abstract List<Blob> blobs();

        public abstract String contentType();
    }

    @AutoValue
    public static abstract class Session {
        @AutoValue
        public static abstract class Device {
            public abstract int width();

            public abstract int height();

            public abstract long memory();

            public abstract String manufacturer();

            public abstract String model();

            public abstract String osVersion();

            public abstract long storage();

            public abstract int density();

            public abstract boolean tablet();

            @AutoValue.Builder
            public abstract static class DeviceBuilder {
            }
        }

        @AutoValue
        public static abstract class Network2 {
            @AutoValue
            public static abstract class Carrier {
                @AutoValue
                public static abstract class CarrierInfo {
                    public abstract String name();

                    public abstract String code();
                }

                public abstract String carrierName();

                public abstract String mcc();

                public abstract CarrierInfo carrierInfo();

                public abstract long carrierLatency();

                @AutoValue.Builder
                public abstract static class CarrierBuilder {
                }
            }

            @AutoValue
            public static abstract class Cellular {
                /**
                 * signal is a boxed Double while the other cellular fields are primitives, so it
                 * is the only field here whose type admits null.
                 */
                public abstract Double signal();

                public abstract int cellId();

                public abstract long lac();

                public abstract int cellMcc();

                public abstract long ci();

                public abstract boolean roaming();

                @AutoValue.Builder
                public abstract static class CellularBuilder {
                }
            }

            @AutoValue
            public static abstract class Connection {
                @AutoValue
                public static abstract class ConnectionDetail {
                    @AutoValue.Builder
                    public abstract static class ConnectionDetailBuilder {
                    }

                    public abstract int port();

                    public abstract int mtu();

                    public abstract String protocol();

                    public abstract boolean secure();
                }

                @AutoValue
                public static abstract class ConnectionSummary {
                    @AutoValue
                    public static abstract class SummaryGroup {
                        @AutoValue
                        public static abstract class GroupItem {
                            @AutoValue.Builder
                            public abstract static class GroupItemBuilder {
                            }

                            public abstract String id();

                            public abstract int rank();

                            public abstract long start();

                            public abstract long end();

                            public abstract String note();
                        }

                        public abstract List<GroupItem> groupItems();

                        public abstract int count();

                        public abstract String kind();
                    }

                    @AutoValue
                    public static abstract class SummaryItem {
                        public abstract long offset();

                        public abstract String key();

                        public abstract long size();

                        public abstract String value();
                    }

                    @AutoValue
                    public static abstract class SummaryMeta {
                        public abstract long created();

                        public abstract String metaSource();

                        public abstract String format();
                    }

                    @AutoValue
                    public static abstract class SummaryTree {
                        public abstract SummaryTree parent();

                        public abstract List<SummaryGroup.GroupItem> entries();

                        public abstract int depth();

                        public abstract String treePath();

                        public abstract String treeLabel();
                    }

                    public abstract Batch batch();

                    public abstract List<SummaryItem> items();

                    public abstract SummaryTree tree();

                    public abstract SummaryMeta meta();

                    public abstract List<SummaryGroup> groups();
                }

                @AutoValue.Builder
                public abstract static class ConnectionBuilder {
                }

                public abstract List<ConnectionDetail> links();

                public abstract Boolean metered();

                public abstract ConnectionDetail detail();

                public abstract List<Header> headers();

                public abstract ConnectionSummary summary();

                public abstract List<Header> trailers();

                public abstract int status();

                /**
                 * Unlike the other accessors, this returns a ConnectionValue builder, not a built
                 * value.
                 */
                public abstract ConnectionValue.Builder response();
            }

            @AutoValue
            public static abstract class Route {
                public abstract String path();
            }

            @AutoValue
            public static abstract class Transport {
                public abstract List<Carrier> carriers();
            }

            @AutoValue.Builder
            public abstract static class NetworkBuilder {
            }

            public abstract Connection connection();

            public abstract Cellular cellular();

            public abstract Route route();

            public abstract Transport transport();

            public abstract long latency();

            public abstract String host();
        }

        @AutoValue
        public static abstract class Platform {
            @AutoValue.Builder
            public abstract static class PlatformBuilder {
            }

            public abstract String osName();

            public abstract int apiLevel();

            public abstract String arch();

            public abstract boolean emulator();
        }

        @AutoValue
        public static abstract class Journey {
            public abstract String screenName();
        }

        @AutoValue
        public static abstract class SessionApp {
            /**
             * Declares no properties; SessionApp.channel() returns one.
             */
            @AutoValue
            public static abstract class AppExtra {
            }

            public abstract String appId();

            public abstract String appVersion();

            public abstract String build();

            public abstract String appName();

            public abstract String label();

            public abstract AppExtra channel();

            public abstract String installer();
        }

        @AutoValue.Builder
        public static abstract class SessionBuilder {
        }

        public abstract SessionApp app();

        public abstract String id();

        public abstract Device type();

        public abstract Long duration();

        public abstract List<Network2> steps();

        public abstract String sessionName();

        public abstract int count();

        public abstract String tag();

        public abstract Platform platform();

        public abstract long timestamp();

        public abstract Journey journey();

        public abstract boolean active();

        /**
         * Returns the SessionValue builder that withSessionUpdate edits and then builds to produce
         * the replacement session.
         */
        public abstract SessionValue.Builder sessionBuilder();
    }

    @AutoValue
    public static abstract class Batch {
        @AutoValue.Builder
        public static abstract class BatchBuilder {
        }

        @AutoValue
        public static abstract class BatchEntry {
            public abstract String entryKey();

            public abstract String entryValue();

            public abstract String entryKind();
        }

        public abstract List<BatchEntry> entries();

        public abstract int batchSize();

        public abstract int batchCount();

        public abstract String batchSource();

        public abstract long batchStart();

        public abstract int batchVersion();

        public abstract long created();

        public abstract long expires();

        public abstract String hash();
    }

    @AutoValue
    public static abstract class Header {
        public abstract String headerName();

        public abstract String headerValue();
    }
}
