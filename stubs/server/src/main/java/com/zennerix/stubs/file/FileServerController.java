/*
 * Stand-in for the file server that HttpFileManager uploads to: keeps each uploaded file in
 * memory, answers its URL, and serves it back from that URL.
 */
package com.zennerix.stubs.file;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

@RestController
public class FileServerController {

    private final AtomicLong ids = new AtomicLong();

    private final Map<String, ResponseEntity<byte[]>> files = new ConcurrentHashMap<>();

    @PostMapping(value = "/file/upload", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public String upload(@RequestPart("file") MultipartFile file) throws IOException {
        String key = ids.incrementAndGet() + "/" + file.getOriginalFilename();
        String type = file.getContentType() == null ? MediaType.APPLICATION_OCTET_STREAM_VALUE : file.getContentType();
        files.put(key, ResponseEntity.ok().header(HttpHeaders.CONTENT_TYPE, type).body(file.getBytes()));
        return ServletUriComponentsBuilder.fromCurrentContextPath().path("/file/").path(key).toUriString();
    }

    @GetMapping("/file/{id}/{name:.+}")
    public ResponseEntity<byte[]> get(@PathVariable String id, @PathVariable String name) {
        return files.getOrDefault(id + "/" + name, ResponseEntity.notFound().build());
    }
}
