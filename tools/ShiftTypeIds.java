// Build step: Debian's aapt always gives type id 1 to attr, while R.java numbers color 1, drawable 2 and so on.
// res/values/public.xml pins every resource one type higher; this moves each type down one id in the packaged
// resources (resources.arsc and the binary XML files), so that they land on R.java's numbers.
// Usage: java ShiftTypeIds.java in.ap_ out.ap_
import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.zip.*;

public class ShiftTypeIds {
    public static void main(String[] args) throws IOException {
        try (ZipFile in = new ZipFile(args[0]);
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            // Copies every entry to the output in order, changing bytes only in resources.arsc and
            // in binary XML files.
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                if (e.getName().equals("resources.arsc")) {
                    shiftTable(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
                    shiftReferences(data);
                } else if (data.length > 4 && data[0] == 3 && data[1] == 0 && data[2] == 8 && data[3] == 0) {
                    shiftReferences(data);
                }
                ZipEntry o = new ZipEntry(e.getName());
                o.setMethod(e.getMethod());
                // ZipOutputStream needs the size and CRC before a stored entry is written;
                // deflated entries get theirs when closed.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setSize(data.length);
                    o.setCompressedSize(data.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(data);
                out.closeEntry();
            }
        }
    }

    /** Renames the types (attr's name goes last) and renumbers the type spec and type chunks. */
    static void shiftTable(ByteBuffer b) {
        // The first chunk after the table header is the global string pool; skipping its size
        // lands on the package chunk.
        int pkg = b.getShort(2) + b.getInt(b.getShort(2) + 4);
        // The package header holds the offset of its type-name string pool at byte 268.
        int typeStrings = pkg + b.getInt(pkg + 268);
        int count = b.getInt(typeStrings + 8);
        int offsets = typeStrings + b.getShort(typeStrings + 2);
        int first = b.getInt(offsets);
        // Rotates the offsets left by one, so name index 0 (attr) moves to the end and each later
        // name moves up one place.
        for (int i = 0; i < count - 1; i++) b.putInt(offsets + 4 * i, b.getInt(offsets + 4 * (i + 1)));
        b.putInt(offsets + 4 * (count - 1), first);
        int end = pkg + b.getInt(pkg + 4);
        // Walks the package's chunks by their size fields, from the end of its header to its end.
        for (int c = pkg + b.getShort(pkg + 2); c < end; c += b.getInt(c + 4)) {
            int type = b.getShort(c) & 0xffff;
            if (type == 0x0201 || type == 0x0202) {
                int id = b.get(c + 8);
                // Example with 5 types: id 1 becomes 5 and id 3 becomes 2, matching the rotated
                // names.
                b.put(c + 8, (byte) (id == 1 ? count : id - 1));
            }
        }
    }

    /** Every typed value that refers to an app resource (08 00 00 01 e e T 7f) gets type T-1. */
    static void shiftReferences(byte[] d) {
        for (int i = 0; i + 8 <= d.length; i++) {
            // Tests every byte offset, not only value boundaries; a type byte of 1 is never
            // lowered.
            if (d[i] == 8 && d[i + 1] == 0 && d[i + 2] == 0 && d[i + 3] == 1 && d[i + 7] == 0x7f && d[i + 6] > 1) {
                d[i + 6]--;
            }
        }
    }
}
