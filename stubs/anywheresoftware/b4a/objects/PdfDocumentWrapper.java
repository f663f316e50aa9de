// Stand-in for the B4A PdfDocument (android.graphics.pdf.PdfDocument) and its Printer, which stands in for the print
// service: each job is written to <dir>/<job>.html or .pdf, where a run can read it; <dir> is the system property
// zaldaro.print.dir, else <files dir>/print.
package anywheresoftware.b4a.objects;

import android.graphics.pdf.PdfDocument;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PdfDocumentWrapper extends AbsObjectWrapper<PdfDocument> {
    private PdfDocument.Page page;

    public void Initialize() { setObject(new PdfDocument()); }

    /** Starts a page of width x height PostScript points; getCanvas draws on it. */
    public void StartPage(int width, int height) {
        int n = getObject().getPages().size() + 1;
        page = getObject().startPage(new PdfDocument.PageInfo.Builder(width, height, n).create());
    }

    public CanvasWrapper getCanvas() { CanvasWrapper c = new CanvasWrapper(); c.canvas = page.getCanvas(); return c; }

    public static class Printer {
        static File job(String name, String ext) {
            String d = System.getProperty("zaldaro.print.dir");
            File dir = d != null ? new File(d) : new File(BA.applicationContext.getFilesDir(), "print");
            dir.mkdirs();
            return new File(dir, name + "." + ext);
        }

        public void Initialize(BA ba, String eventName) {}
        public void PrintHtml(String jobName, String html) throws IOException {
            Files.write(job(jobName, "html").toPath(), html.getBytes(StandardCharsets.UTF_8));
        }
        public void PrintPdf(String jobName, String dir, String fileName) throws IOException {
            Files.copy(new File(dir, fileName).toPath(), job(jobName, "pdf").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
