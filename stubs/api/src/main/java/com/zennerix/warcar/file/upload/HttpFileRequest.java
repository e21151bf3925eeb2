/*
 * Stand-in for the warcar library's file upload request: the file's bytes, name and content type.
 */
package com.zennerix.warcar.file.upload;

import java.io.IOException;

import org.springframework.web.multipart.MultipartFile;

public class HttpFileRequest {

    private final byte[] content;

    private final String fileName;

    private final String contentType;

    public HttpFileRequest(MultipartFile file) throws IOException {
        this.content = file.getBytes();
        this.fileName = file.getOriginalFilename();
        this.contentType = file.getContentType();
    }

    public byte[] getContent() {
        return content;
    }

    public String getFileName() {
        return fileName;
    }

    public String getContentType() {
        return contentType;
    }
}
