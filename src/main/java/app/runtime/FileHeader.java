/*
 * Fixed 24-byte file header made of two ints then two longs, written and read in that order with
 * the big-endian encoding of DataOutputStream and DataInputStream. Equality and hashing cover all
 * four fields.
 */
package app.runtime;

import java.util.Objects;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileHeader {
    public final int  formatVersion;
    public final int  flags;
    public final long size;
    public final long timestamp;

    public FileHeader(int formatVersion, int flags, long size, long timestamp) {
        this.formatVersion = formatVersion;
        this.flags = flags;
        this.size = size;
        this.timestamp = timestamp;
    }

    /**
     * A file shorter than 24 bytes makes this throw EOFException; bytes after the 24th are
     * ignored.
     */
    public static FileHeader read(File file) throws IOException {
        try (DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file))) {
            return new FileHeader(dataInputStream.readInt(), dataInputStream.readInt(), dataInputStream.readLong(), dataInputStream.readLong());
        }
    }

    public final void write(File file) throws IOException {
        // The result of delete is ignored; FileOutputStream truncates an existing file anyway, so
        // the header becomes the whole file.
        file.delete();
        try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file))) {
            dataOutputStream.writeInt(this.formatVersion);
            dataOutputStream.writeInt(this.flags);
            dataOutputStream.writeLong(this.size);
            dataOutputStream.writeLong(this.timestamp);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof FileHeader)) {
            return false;
        }
        FileHeader fileHeader = (FileHeader) obj;
        return this.flags == fileHeader.flags && this.size == fileHeader.size && this.formatVersion == fileHeader.formatVersion && this.timestamp == fileHeader.timestamp;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal headers get equal hash codes.
        return Objects.hash(this.flags, this.size, this.formatVersion, this.timestamp);
    }
}
