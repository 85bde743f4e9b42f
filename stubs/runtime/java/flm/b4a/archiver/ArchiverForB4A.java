// Stand-in for the archiver library (not served by any registry): unpacks zip files with java.util.zip.
package flm.b4a.archiver;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ArchiverForB4A {
	/** Unpacks dir/zipFile into destDir; returns the number of files written. */
	public int UnZip(BA ba, String dir, String zipFile, String destDir, String eventName) throws IOException {
		int count = 0;
		try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(dir, zipFile)))) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
				File out = new File(destDir, e.getName());
				if (e.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				try (FileOutputStream o = new FileOutputStream(out)) {
					zip.transferTo(o);
				}
				count++;
			}
		}
		return count;
	}
}
