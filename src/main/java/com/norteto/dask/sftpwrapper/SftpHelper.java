/*
 * Wraps the sshj library so B4X code can run SFTP transfers. The synchronous methods use the host,
 * port and credentials stored by Initialize. Each opens a fresh session through getSftpClient,
 * which ends when the returned client is closed, and reports failure through the shared
 * ErrorMessage field instead of throwing. The async methods and DownloadFilesSync ignore those
 * fields and connect through connectServer with fixed credentials; the async ones run on a new
 * thread and report back by raising B4X events. No session outlives a single call, so the only
 * order needed is Initialize before the field-based methods.
 */
package com.norteto.dask.sftpwrapper;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.common.SecurityUtils;
import net.schmizz.sshj.sftp.SFTPClient;
import net.schmizz.sshj.transport.verification.PromiscuousVerifier;

/**
 * The ShortName annotation is the name B4X code sees for this class.
 */
@BA.ShortName("SftpHelper")
public class SftpHelper {

    /**
     * Connection settings stored by Initialize; only the synchronous methods read them, and only
     * TestConnect checks host for null first.
     */
    private String host;
    private int port;
    private String username;
    private String password;

    /**
     * Shared result slot for the synchronous methods: each resets it to null on entry and fills it
     * with the exception's toString() on failure, so it describes only the latest call. The async
     * methods never write it.
     */
    public String ErrorMessage;

    /** The SFTP server of the async and DownloadFilesSync methods, host:port; the system property zaldaro.sftp points it elsewhere. */
    private static void connectServer(SSHClient ssh) throws IOException {
        String server = System.getProperty("zaldaro.sftp", "203.0.113.10:2233");
        // Splitting at the last colon turns "files.example:22" into host "files.example" and port
        // 22. A value with no colon makes substring(0, -1) throw, and a non-numeric port throws
        // NumberFormatException; both reach the caller's catch.
        int colon = server.lastIndexOf(':');
        ssh.connect(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)));
    }



    /**
     * Only stores settings and clears any earlier ErrorMessage; no connection is opened until
     * TestConnect or a transfer runs.
     */
    public void Initialize(String host, int port, String username, String password) {
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.ErrorMessage = null;
    }


    /**
     * Performs a full connect-and-login round trip and drops it at once. Returns true only if both
     * steps succeed; any exception, including a rejected password, becomes false with its text in
     * ErrorMessage.
     */
    public boolean TestConnect() {
        ErrorMessage = null;

        if (host == null) {
            ErrorMessage = "Not initialized";
            return false;
        }

        SSHClient ssh = new SSHClient();
        try {
            // This is a process-wide sshj setting, so it must run before connect to affect this
            // session; the async methods never call it themselves.
            SecurityUtils.setRegisterBouncyCastle(false);
            // PromiscuousVerifier accepts whatever host key the server presents, so connecting
            // needs no known-hosts entry.
            ssh.addHostKeyVerifier(new PromiscuousVerifier());
            ssh.connect(host, port);
            ssh.authPassword(username, password);
            ssh.disconnect();
            return true;
        } catch (Exception e) {
            ErrorMessage = e.toString();
            return false;
        }
    }

    public boolean UploadFile(String localFilePath, String remotePath) {
        ErrorMessage = null;

        try (SFTPClient sftp = getSftpClient()) {
            File localFile = new File(localFilePath);
            // The check runs after the session is already open, so a missing file still costs a
            // connect and login; try-with-resources closes the session on this return too.
            if (!localFile.exists()) {
                ErrorMessage = "File not found: " + localFilePath;
                return false;
            }

            // The remote name keeps the local file name: local "/data/out.csv" with remotePath
            // "/in" is stored as "/in/out.csv". A trailing slash on remotePath gives a doubled
            // separator.
            String remoteFilePath = remotePath + "/" + localFile.getName();
            sftp.put(localFile.getAbsolutePath(), remoteFilePath);
            return true;
        } catch (Exception e) {
            ErrorMessage = e.toString();
            return false;
        }
    }

    /**
     * Passes both paths straight to sshj's get; true means the transfer finished without an
     * exception.
     */
    public boolean DownloadFile(String remoteFilePath, String localPath) {
        ErrorMessage = null;

        try (SFTPClient sftp = getSftpClient()) {
            sftp.get(remoteFilePath, localPath);
            return true;
        } catch (Exception e) {
            ErrorMessage = e.toString();
            return false;
        }
    }

    /**
     * Copies every non-directory entry of remoteDir into localDir and returns the local paths
     * written. If a transfer fails partway, the list keeps the files already copied and
     * ErrorMessage is set, so callers must check both.
     */
    public List<String> DownloadAllFiles(String remoteDir, String localDir) {
        // Инициализируем список в самом начале
        List<String> downloadedFiles = new ArrayList<>();
        ErrorMessage = null;

        try (SFTPClient sftp = getSftpClient()) {
            for (net.schmizz.sshj.sftp.RemoteResourceInfo resource : sftp.ls(remoteDir)) {
                if (!resource.isDirectory()) {
                    String fileName = resource.getName();
                    String remoteFilePath = remoteDir + "/" + fileName;
                    String localFilePath = localDir + "/" + fileName;

                    sftp.get(remoteFilePath, localFilePath);
                    downloadedFiles.add(localFilePath);
                }
            }
        } catch (Exception e) {
            ErrorMessage = e.toString();
        }

        return downloadedFiles; // Всегда возвращаем список (даже пустой)
    }

    /**
     * Builds a session from the stored fields and returns an SFTPClient over its engine. The
     * anonymous subclass makes close() also disconnect the SSH client, which lets callers release
     * the whole connection with one try-with-resources.
     */
    private SFTPClient getSftpClient() throws IOException {
        final SSHClient ssh = new SSHClient();
        SecurityUtils.setRegisterBouncyCastle(false);
        ssh.addHostKeyVerifier(new PromiscuousVerifier());
        try {
            ssh.connect(host, port);
            ssh.authPassword(username, password);
            return new SFTPClient(ssh.newSFTPClient().getSFTPEngine()) {
                @Override
                public void close() throws IOException {
                    try {
                        super.close();
                    } finally {
                        ssh.disconnect();
                    }
                }
            };
        } catch (IOException e) {
            ssh.disconnect();
            throw e;
        }
    }


    /**
     * Getter for the same public field, for callers that prefer a method.
     */
    public String getErrorMessage() {
        return ErrorMessage;
    }



    /**
     * Uploads localPath into remotePath on a background thread and returns at once. It raises
     * sftp_upload_complete on the event target with the remote path, or sftp_upload_failed with a
     * message.
     */
    public void UploadCsvFileAsync(final String localPath, final String remotePath, final BA ba, final Object event) {
        new Thread(() -> {
            SSHClient ssh = null;
            try {
                ssh = new SSHClient();
                ssh.addHostKeyVerifier(new PromiscuousVerifier());
                connectServer(ssh);
                ssh.authPassword("example_user", "PASSWORD_PLACEHOLDER");

                SFTPClient sftp = ssh.newSFTPClient();
                File file = new File(localPath);

                if (!file.exists()) {
                    // A missing file is reported as a failure event and the thread ends; finally
                    // still disconnects the session that is already open.
                    ba.raiseEventFromDifferentThread(event, null, 0, "sftp_upload_failed", false,
                            new Object[]{"File not found: " + localPath});
                    return;
                }

                String remoteFile = remotePath + "/" + file.getName();
                sftp.put(localPath, remoteFile);

                ba.raiseEventFromDifferentThread(event, null, 0, "sftp_upload_complete", false,
                        new Object[]{remoteFile});
            } catch (Exception e) {
                // The message takes the form "SimpleClassName: message".
                String errorMsg = e.getClass().getSimpleName() + ": " + e.getMessage();
                ba.raiseEventFromDifferentThread(event, null, 0, "sftp_upload_failed", false,
                        new Object[]{errorMsg});
            } finally {
                // ssh stays null only if the SSHClient constructor itself threw. Disconnect errors
                // are swallowed so they cannot replace the event already raised.
                if (ssh != null) {
                    try {
                        ssh.disconnect();
                    } catch (IOException e) {
                        // Ignore disconnect errors
                    }
                }
            }
        }).start();
    }

    /**
     * Runs the same download loop as DownloadAllFiles on its own thread and delivers the local
     * paths as a B4X List in sftp_download_complete. An empty remote directory still raises the
     * complete event with an empty list, unlike DownloadAllFilesAsync.
     */
    public void AlternativeDownloadAllFilesAsync(final String remoteDir, final String localDir, final BA ba, final Object event) {
        new Thread(() -> {
            SSHClient ssh = null;
            try {
                ssh = new SSHClient();
                ssh.addHostKeyVerifier(new PromiscuousVerifier());
                connectServer(ssh);
                ssh.authPassword("example_user", "PASSWORD_PLACEHOLDER");

                SFTPClient sftp = ssh.newSFTPClient();
                // A B4X collections List is built because the event hands it to B4X code; it must
                // be initialized before Add.
                anywheresoftware.b4a.objects.collections.List localFiles = new anywheresoftware.b4a.objects.collections.List();
                localFiles.Initialize();

                for (net.schmizz.sshj.sftp.RemoteResourceInfo resource : sftp.ls(remoteDir)) {
                    if (!resource.isDirectory()) {
                        String fileName = resource.getName();
                        String remoteFilePath = remoteDir + "/" + fileName;
                        String localFilePath = localDir + "/" + fileName;

                        sftp.get(remoteFilePath, localFilePath);
                        localFiles.Add(localFilePath);
                    }
                }

                ba.raiseEventFromDifferentThread(event, null, 0, "sftp_download_complete", false,
                        new Object[]{localFiles});
            } catch (Exception e) {
                String errorMsg = e.getClass().getSimpleName() + ": " + e.getMessage();
                ba.raiseEventFromDifferentThread(event, null, 0, "sftp_download_failed", false,
                        new Object[]{errorMsg});
            } finally {
                if (ssh != null) {
                    try { ssh.disconnect(); } catch (IOException e) {}
                }
            }
        }).start();
    }

    /**
     * Blocking variant that returns a text log instead of raising events or setting ErrorMessage;
     * callers detect failure by the "ERROR [" prefix.
     */
    @BA.ShortName("DownloadFilesSync")
    public String DownloadFilesSync(String remoteDir, String localDir) {
        SSHClient ssh = null;
        // A new SimpleDateFormat on each call keeps the formatter confined to one thread.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        StringBuilder result = new StringBuilder();

        try {
            // 1. Connection Setup
            ssh = new SSHClient();
            ssh.addHostKeyVerifier(new PromiscuousVerifier());
            connectServer(ssh);
            ssh.authPassword("example_user", "PASSWORD_PLACEHOLDER");

            // 2. Initialize SFTP
            int fileCount = 0;
            try (SFTPClient sftp = ssh.newSFTPClient()) {

                // 3. Download All Files
                for (net.schmizz.sshj.sftp.RemoteResourceInfo resource : sftp.ls(remoteDir)) {
                    if (!resource.isDirectory()) {
                        String fileName = resource.getName();
                        String remoteFile = remoteDir + "/" + fileName;
                        String localFile = localDir + "/" + fileName;

                        // The timestamp is taken before the transfer, so each line shows when that
                        // file started: two files give "[10:15:02] Downloaded: /tmp/a.txt" and
                        // "[10:15:03] Downloaded: /tmp/b.txt", one per line.
                        result.append("[").append(sdf.format(new Date())).append("] ");
                        sftp.get(remoteFile, localFile);
                        result.append("Downloaded: ").append(localFile).append("\n");
                        fileCount++;
                    }
                }
            }

            // 4. Cleanup and return
            ssh.disconnect();

            // fileCount decides the fallback text; the log is empty exactly when nothing was
            // copied.
            return fileCount > 0 ? result.toString() : "No files found in remote directory";

        } catch (Exception e) {
            // 5. Error reporting
            return "ERROR [" + sdf.format(new Date()) + "]: " +
                    e.getClass().getSimpleName() + " - " + e.getMessage();
        }
    }


    /**
     * Event names are built from eventName, so "dl" raises dl_success with a B4X List of local
     * paths or dl_error with a message. eventTarget is the object whose subs receive them.
     */
    public void DownloadAllFilesAsync(final String remoteDir, final String localDir, final BA ba, final String eventName, final Object eventTarget) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Initialize connection
                    SSHClient ssh = new SSHClient();
                    ssh.addHostKeyVerifier(new PromiscuousVerifier());
                    connectServer(ssh);
                    ssh.authPassword("example_user", "PASSWORD_PLACEHOLDER");

                    // Create B4X-compatible List (not Java ArrayList)
                    anywheresoftware.b4a.objects.collections.List localFiles = new anywheresoftware.b4a.objects.collections.List();
                    localFiles.Initialize();

                    // Get SFTP client
                    try (SFTPClient sftp = ssh.newSFTPClient()) {
                        // Download all files
                        for (net.schmizz.sshj.sftp.RemoteResourceInfo file : sftp.ls(remoteDir)) {
                            if (!file.isDirectory()) {
                                String remoteFile = remoteDir + "/" + file.getName();
                                String localFile = localDir + "/" + file.getName();
                                sftp.get(remoteFile, localFile);
                                localFiles.Add(localFile);
                            }
                        }

                        // Return result based on whether files were downloaded
                        if (localFiles.IsInitialized() && localFiles.getSize() > 0) {
                            ba.raiseEventFromDifferentThread(eventTarget, null, 0, eventName + "_success", false, new Object[]{localFiles});
                        } else {
                            ba.raiseEventFromDifferentThread(eventTarget, null, 0, eventName + "_error", false, new Object[]{"No files downloaded"});
                        }
                    }

                    ssh.disconnect();
                } catch (Exception e) {
                    // Simple error handling with basic Throwable methods
                    String errorMsg = "AsyncError: " + e.getClass().getSimpleName() + " - " + e.getMessage();
                    ba.raiseEventFromDifferentThread(eventTarget, null, 0, eventName + "_error", false, new Object[]{errorMsg});
                }
            }
        }).start();
    }


    /**
     * No connection is kept in fields between calls, since every method opens its own, so this has
     * no effect.
     */
    public void Disconnect() {
        // Placeholder for cleanup if needed
    }



}
