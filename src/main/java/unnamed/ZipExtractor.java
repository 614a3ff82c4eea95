/*
 * Unpacks a zip file into an output folder and returns the names of the files it wrote. Entries
 * whose resolved path would fall outside that folder are skipped. Directory entries are created,
 * and file entries are copied in 1 KB blocks.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipExtractor {
	private String zipPath;
	/**
	 * Used as a raw string prefix, so it must end with a separator; saveAndExtract passes a path
	 * ending in "/".
	 */
	private String outputDir;
	
	public ZipExtractor(String zipPath, String outputDir) {
		this.zipPath = zipPath;
		this.outputDir = outputDir;
		// Creates the output folder itself at construction.
		createDirectory("");
	}
	
	public final ArrayList<String> extract() throws IOException {
		ArrayList<String> result = new ArrayList<String>();
		
		FileInputStream in = null;
		ZipInputStream zis = null;
		FileOutputStream fout = null;
		try {
			in = new FileInputStream(zipPath);
			zis = new ZipInputStream(in);
			ZipEntry ze = null;
			while ((ze = zis.getNextEntry()) != null) {
				ze.getName();
				// Entries whose canonical path leaves the folder, for example through "..", are
				// skipped silently and left out of the result.
				if (!isInsideOutputDir(ze.getName())) {
					zis.closeEntry();
					continue;
				}
				if (ze.isDirectory()) {
					createDirectory(ze.getName());
				}
				else {
					// Parent folders are made here, because a directory entry may come later than
					// its files or be absent.
					new File(outputDir + ze.getName()).getParentFile().mkdirs();
					fout = new FileOutputStream(outputDir + ze.getName());
					
					byte[] buffer = new byte[1024];
					int len;
					while ((len = zis.read(buffer)) > 0) {
						fout.write(buffer, 0, len);
						fout.flush();
					}
					zis.closeEntry();
					fout.close();
					// Only file entries are listed; directory entries are not.
					result.add(ze.getName());
				}
			}
			zis.close();
			in.close();
		}
		catch(Exception e) {
			try {
				if (fout != null) {
					fout.close();
				}
				if (in != null) {
					in.close();
				}
				if (zis != null) {
					zis.close();
				}
			}
			catch (Exception e2) {
				e2.printStackTrace();
			}
			throw e;
		}
		return result;
	}
	
	private boolean isInsideOutputDir(String name) throws IOException {
		String base = new File(outputDir.length() == 0 ? "." : outputDir).getCanonicalPath();
		String target = new File(outputDir + name).getCanonicalPath();
		// With outputDir "/d/tmp/", the name "../tmpX" resolves to "/d/tmpX", which fails both
		// tests. The added separator is what stops that sibling from matching the prefix "/d/tmp".
		return target.equals(base) || target.startsWith(base + File.separator);
	}
	
	private void createDirectory(String dir) {
		File dirFile = new File(outputDir + dir);
		if(!dirFile.isDirectory()) {
			dirFile.mkdirs();
		}
	}
}
