/*
 * Stand-in for the "jupar" update-download library, which no package registry serves. Written
 * from what its callers use: a download of URLs to files that reports its progress through a
 * DownloadProgress (counts of files and bytes, cancellation, onProgressChanged).
 */
package jupar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class Downloader {

	/** Copies each URL to the file of the same position, reporting progress to the listener. */
	public void download(List<URL> origens, List<File> destinos, DownloadProgress progresso) throws IOException {
		progresso.totalFiles = origens.size();
		for (int i = 0; i < origens.size() && !progresso.isCanceled(); i++) {
			URLConnection conexao = origens.get(i).openConnection();
			progresso.totalDownloadingFileSize = conexao.getContentLengthLong();
			progresso.totalDownloadedFileSize = 0;
			try (InputStream in = conexao.getInputStream(); OutputStream out = new FileOutputStream(destinos.get(i))) {
				byte[] buffer = new byte[progresso.bufferSize];
				int lidos;
				while (!progresso.isCanceled() && (lidos = in.read(buffer)) > 0) {
					out.write(buffer, 0, lidos);
					progresso.totalDownloadedFileSize += lidos;
					progresso.onProgressChanged(false);
				}
			}
			if (!progresso.isCanceled()) {
				progresso.totalDownloadedFiles++;
			}
		}
		progresso.onProgressChanged(true);
	}

	/** Progress of a download; the subclass is told of each block read and of the end. */
	public abstract static class DownloadProgress {

		private final int bufferSize;
		private volatile boolean canceled;
		private int totalFiles;
		private int totalDownloadedFiles;
		private long totalDownloadingFileSize;
		private long totalDownloadedFileSize;

		/** bufferSize: bytes read between two progress reports. */
		public DownloadProgress(int bufferSize) {
			this.bufferSize = bufferSize;
		}

		public abstract void onProgressChanged(boolean finished);

		public void cancel() {
			canceled = true;
		}

		public boolean isCanceled() {
			return canceled;
		}

		public int getTotalFiles() {
			return totalFiles;
		}

		public int getTotalDownloadedFiles() {
			return totalDownloadedFiles;
		}

		/** Size of the file being downloaded, -1 when the server does not say. */
		public long getTotalDownloadingFileSize() {
			return totalDownloadingFileSize;
		}

		public long getTotalDownloadedFileSize() {
			return totalDownloadedFileSize;
		}
	}
}
