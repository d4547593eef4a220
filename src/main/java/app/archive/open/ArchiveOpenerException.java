/*
 * Defines the errors raised while opening a content archive: one abstract base that records the
 * archive involved, and five final subtypes that each override getMessage with a fixed prefix and
 * the archive's string form. Three subtypes add the underlying cause from a failed stage. The
 * version and schema subtypes are built with a null cause and carry the two compared integers
 * instead.
 */
package app.archive.open;

import com.allevan.core.content.archive.ContentArchive;

/**
 * Extends Throwable directly rather than RuntimeException, so Java treats it as checked; the error
 * mappers therefore rethrow it through an undeclared generic throw.
 */
public abstract class ArchiveOpenerException extends Throwable {

    public final ContentArchive archive;

    public static final class MalformedArchiveException extends ArchiveOpenerException {
        public MalformedArchiveException(ContentArchive contentArchive, Throwable th) {
            super(contentArchive, th);
        }

        @Override // java.lang.Throwable
        public final String getMessage() {
            return "[ArchiveOpenerException] Malformed archive " + this.archive + " : \n " + getCause();
        }
    }

    public static final class MoveException extends ArchiveOpenerException {
        public MoveException(ContentArchive contentArchive, Throwable th) {
            super(contentArchive, th);
        }

        @Override // java.lang.Throwable
        public final String getMessage() {
            return "[ArchiveOpenerException] Error moving archive " + this.archive + ": \n " + getCause();
        }
    }

    public static final class OpenException extends ArchiveOpenerException {
        public OpenException(ContentArchive contentArchive, Throwable th) {
            super(contentArchive, th);
        }

        @Override // java.lang.Throwable
        public final String getMessage() {
            return "[ArchiveOpenerException] Error opening archive " + this.archive + " : \n " + getCause();
        }
    }

    public static final class WrongSchemaException extends ArchiveOpenerException {
        public final int actual;
        public final int expected;

        /**
         * Argument order is actual then expected; the opener's version check passes the value read
         * from the file first.
         */
        public WrongSchemaException(int i, int i2, ContentArchive contentArchive) {
            super(contentArchive, null);
            this.actual = i;
            this.expected = i2;
        }

        @Override // java.lang.Throwable
        public final String getMessage() {
            return "[ArchiveOpenerException] Wrong schema in " + this.archive + ", expected was: " + this.expected + ", actual was: " + this.actual;
        }
    }

    public static final class WrongVersionException extends ArchiveOpenerException {
        public final int actual;
        public final int expected;

        public WrongVersionException(int i, int i2, ContentArchive contentArchive) {
            super(contentArchive, null);
            this.actual = i;
            this.expected = i2;
        }

        @Override // java.lang.Throwable
        public final String getMessage() {
            // For actual 3 and expected 5 the message ends with expected was: 5, actual was: 3.
            return "[ArchiveOpenerException] Wrong version in " + this.archive + ", expected was: " + this.expected + ", actual was: " + this.actual;
        }
    }

    public ArchiveOpenerException(ContentArchive contentArchive, Throwable th) {
        super(th);
        this.archive = contentArchive;
    }
}
