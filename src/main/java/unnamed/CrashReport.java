package unnamed;

import java.io.File;

/** A crash report kept in a file until it is sent. */
public final class CrashReport {
    private final File reportFile;

    public CrashReport(File reportFile) {
        this.reportFile = reportFile;
    }

    public File getReportFile() {
        return reportFile;
    }
}
