/*
 * Stand-in for the warcar library's file uploader: posts the file (multipart, part "file") to
 * the file server at <baseUrl>/file/upload and returns the URL the server answers.
 */
package com.zennerix.warcar.file.upload;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class HttpFileManager {

    private final String baseUrl;

    public HttpFileManager(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String upload(HttpFileRequest request) throws IOException {
        ContentType type = request.getContentType() == null ? ContentType.DEFAULT_BINARY : ContentType.parse(request.getContentType());
        HttpPost post = new HttpPost(baseUrl + "/file/upload");
        post.setEntity(MultipartEntityBuilder.create().addBinaryBody("file", request.getContent(), type, request.getFileName()).build());
        try (CloseableHttpClient client = HttpClients.createDefault(); CloseableHttpResponse response = client.execute(post)) {
            String body = EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
            if (response.getStatusLine().getStatusCode() != 200) {
                throw new IOException("file server answered " + response.getStatusLine() + ": " + body);
            }
            return body;
        }
    }
}
