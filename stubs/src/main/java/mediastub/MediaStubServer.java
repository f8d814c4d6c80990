/*
 * A stand-in of the media service, holding its state in memory. It serves the routes that
 * 001_media's endpoint classes and the high-level client send, on the JDK's HTTP server, with
 * JSON in the shapes of 001_media's model classes. Nothing reaches the network.
 */
package mediastub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import mediastub.MediaState.Client;
import mediastub.MediaState.Collection;
import mediastub.MediaState.Item;
import mediastub.MediaState.StoredFile;
import mediastub.MediaState.Upload;
import mediastub.MediaState.Version;
import mediastub.StubRequest.Reply;
import mediastub.StubRequest.StubError;
import org.jose4j.jwa.AlgorithmConstraints;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwt.JwtClaims;
import org.jose4j.jwt.consumer.InvalidJwtException;
import org.jose4j.jwt.consumer.JwtConsumerBuilder;
import org.jose4j.keys.HmacKey;
import org.jose4j.lang.JoseException;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static mediastub.StubRequest.child;
import static mediastub.StubRequest.obj;
import static mediastub.StubRequest.str;

/** Tests call start(0), getBaseUrl() and stop(); main runs it on the port given as args[0]. */
public final class MediaStubServer {
    private static final int PICKER_TOKEN_SECONDS = 3600;
    private static final int CLOCK_SKEW_SECONDS = 120;

    private enum Access { OPEN, ASAP, CLIENT }

    private interface Handler {
        Reply handle(StubRequest request, String principal) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Access access;
        final Handler handler;

        Route(final String method, final String path, final Access access, final Handler handler) {
            this.method = method;
            this.pattern = path.split("/");
            this.access = access;
            this.handler = handler;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final MediaState state = new MediaState();
    private final List<Route> routes = new ArrayList<>();

    private MediaStubServer(final HttpServer server, final ExecutorService executor) {
        this.server = server;
        this.executor = executor;
        on("GET", "health", Access.OPEN, (r, p) -> Reply.empty(200));
        on("POST", "client", Access.OPEN, this::createClient);
        on("POST", "client/findOrCreate", Access.ASAP, this::findOrCreateClient);
        on("GET", "picker/session", Access.ASAP, this::pickerSession);
        on("GET", "client/*",
                (r, p) -> Reply.data(200, MediaState.clientJson(MediaState.find(state.clients, r.seg(1), "Client"), false)));
        on("PATCH", "client/*", this::patchClient);
        on("POST", "client/*/scheduleContentDeletion", this::deleteContent);

        on("POST", "file", this::createEmptyFile);
        on("POST", "file/binary", (r, p) -> created(state.storeFile(p, r.body, r.param("name"),
                r.header("Content-Type"), r.param("replaceFileId"), r.param("collection"), r.param("occurrenceKey"))));
        on("POST", "file/chunked", this::createFileFromChunks);
        on("POST", "file/upload", this::createFileFromUpload);
        on("POST", "file/copy", (r, p) -> copyFile(r, p, false));
        on("POST", "file/copy/withToken", (r, p) -> copyFile(r, p, true));
        on("PUT", "file/rename", this::renameFiles);
        on("GET", "file/*", (r, p) -> {
            final StoredFile file = state.file(r.seg(1));
            return Reply.data(200, MediaState.fileJson(file, file.version(r.intParam("version"))));
        });
        on("DELETE", "file/*", (r, p) -> {
            state.removeFile(state.file(r.seg(1)).id);
            return Reply.empty(200);
        });
        on("GET", "file/*/binary", this::getBinary);
        on("HEAD", "file/*/binary", this::getBinary);
        on("GET", "file/*/image", this::getImage);
        on("GET", "file/*/history", (r, p) -> Reply.data(200, MediaState.historyJson(state.file(r.seg(1)))));
        on("POST", "file/*/rollback", this::rollback);
        // Stand-in: artifacts are copies of the original bytes.
        on("GET", "file/*/artifact/*/binary", this::getBinary);
        on("HEAD", "file/*/artifact/*/binary", this::getBinary);

        on("POST", "chunk/probe", this::probeChunks);
        on("HEAD", "chunk/*", this::getChunk);
        on("GET", "chunk/*", this::getChunk);
        on("PUT", "chunk/*", this::putChunk);

        on("POST", "upload", this::createUploads);
        on("DELETE", "upload/*", (r, p) -> {
            state.uploads.remove(state.upload(r.seg(1)).id);
            return Reply.empty(200);
        });
        on("PUT", "upload/*/binary", this::putUploadBinary);
        on("GET", "upload/*/chunks", (r, p) -> Reply.data(200, state.chunkListJson(
                state.upload(r.seg(1)), r.intParam("offset") == null ? 0 : r.intParam("offset"), r.intParam("limit"))));
        on("PUT", "upload/*/chunks", this::putUploadChunks);

        on("POST", "grant", this::createGrant);
        on("GET", "grant/*", (r, p) -> Reply.data(200, MediaState.find(state.grants, r.seg(1), "Grant")));
        on("PUT", "grant/*", (r, p) -> {
            final JsonObject grant = MediaState.find(state.grants, r.seg(1), "Grant");
            grant.addProperty("disabled", "true".equals(str(r.jsonObject(), "disabled")));
            return Reply.data(200, grant);
        });
        on("DELETE", "grant/*", (r, p) -> {
            MediaState.find(state.grants, r.seg(1), "Grant");
            state.grants.remove(UUID.fromString(r.seg(1)));
            return Reply.empty(200);
        });

        on("POST", "collection", this::createCollection);
        on("GET", "collection/*",
                (r, p) -> Reply.data(200, MediaState.collectionJson(state.collection(r.seg(1), false))));
        on("PUT", "collection/*", this::updateCollection);
        on("DELETE", "collection/*", (r, p) -> {
            state.collections.remove(state.collection(r.seg(1), false).name);
            return Reply.empty(200);
        });
        on("GET", "collection/*/items", this::getCollectionItems);

        on("POST", "link", (r, p) -> Reply.data(201,
                storeLink(r.jsonObject(), r.flag("fetchPreview"), r.param("occurrenceKey"))));
        on("GET", "link/preview", (r, p) -> Reply.data(200, obj("preview", preview(r.param("url")))));
        on("GET", "link/*", (r, p) -> Reply.data(200, MediaState.find(state.links, r.seg(1), "Link")));
        on("POST", "links", this::createLinks);
        on("POST", "links/getByIds", this::getLinksByIds);
    }

    // ---- lifecycle

    /** Starts a server on localhost; port 0 picks a free one. */
    public static MediaStubServer start(final int port) throws IOException {
        ImageIO.setUseCache(false);
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            final Thread thread = new Thread(runnable, "media-stub");
            thread.setDaemon(true);
            return thread;
        });
        final MediaStubServer stub = new MediaStubServer(server, executor);
        server.createContext("/", stub::handle);
        server.setExecutor(executor);
        server.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** http://localhost:port, with no trailing slash. */
    public String getBaseUrl() {
        return "http://localhost:" + getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server on the port given as the first argument (8080 when none) until killed. */
    public static void main(final String[] args) throws Exception {
        final MediaStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("Media service stand-in listening on " + stub.getBaseUrl());
        new CountDownLatch(1).await();
    }

    // ---- dispatch

    private void on(final String method, final String path, final Access access, final Handler handler) {
        routes.add(new Route(method, path, access, handler));
    }

    /** A route for callers holding a client token. */
    private void on(final String method, final String path, final Handler handler) {
        on(method, path, Access.CLIENT, handler);
    }

    private void handle(final HttpExchange exchange) throws IOException {
        try {
            Reply reply;
            try {
                final StubRequest request = new StubRequest(exchange);
                synchronized (state) {
                    reply = dispatch(request);
                }
            } catch (final StubError e) {
                reply = Reply.error(e.status, e.getMessage());
            } catch (final IllegalArgumentException | IllegalStateException | UnsupportedOperationException
                    | NullPointerException | ClassCastException e) {
                reply = Reply.error(400, "Malformed request: " + e.getMessage());
            } catch (final RuntimeException e) {
                reply = Reply.error(500, String.valueOf(e));
            }
            send(exchange, reply);
        } finally {
            exchange.close();
        }
    }

    private Reply dispatch(final StubRequest request) throws IOException {
        for (final Route route : routes) {
            if (request.is(route.method, route.pattern)) {
                return route.handler.handle(request, authenticate(request, route.access));
            }
        }
        return Reply.error(404, "No such route");
    }

    private static void send(final HttpExchange exchange, final Reply reply) throws IOException {
        for (final Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        final byte[] body = reply.body;
        if (body == null || body.length == 0 || "HEAD".equals(exchange.getRequestMethod())) {
            if (body != null) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            }
            exchange.sendResponseHeaders(reply.status, -1);
            return;
        }
        exchange.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- tokens

    /** The caller: a client id, or "asap:" and the issuer (claims read, not verified). 401 or 403 otherwise. */
    private String authenticate(final StubRequest r, final Access access) {
        if (access == Access.OPEN) {
            return null;
        }
        final String token = token(r);
        if (token == null || token.isEmpty()) {
            throw new StubError(401, "A token is required");
        }
        final String clientId = r.header("X-Client-Id") != null ? r.header("X-Client-Id") : r.param("client");
        if (access == Access.ASAP || clientId == null) {
            if (issuer(r) == null) {
                throw access == Access.ASAP ? new StubError(401, "An ASAP call needs an X-Issuer header")
                        : new StubError(403, "A token needs X-Client-Id (or the client query parameter) or X-Issuer");
            }
            asapClaims(token);
            return "asap:" + issuer(r);
        }
        verify(token, clientId);
        return clientId;
    }

    /** Checks the HS256 signature with the client's secret, the issuer and the expiry. */
    private void verify(final String token, final String clientId) {
        final Client client;
        try {
            client = MediaState.find(state.clients, clientId, "Client");
            new JwtConsumerBuilder()
                    .setRequireExpirationTime()
                    .setAllowedClockSkewInSeconds(CLOCK_SKEW_SECONDS)
                    .setExpectedIssuer(client.id.toString())
                    .setSkipDefaultAudienceValidation()
                    .setVerificationKey(new HmacKey(client.key.getBytes(StandardCharsets.US_ASCII)))
                    .setJwsAlgorithmConstraints(new AlgorithmConstraints(
                            AlgorithmConstraints.ConstraintType.PERMIT, AlgorithmIdentifiers.HMAC_SHA256))
                    .build()
                    .processToClaims(token);
        } catch (final StubError e) {
            throw new StubError(403, "Unknown client " + clientId);
        } catch (final InvalidJwtException e) {
            throw new StubError(403, "The token was refused: " + e.getMessage());
        }
    }

    /** The Bearer token of the Authorization header, else the token query parameter. */
    private static String token(final StubRequest r) {
        final String authorization = r.header("Authorization");
        return authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)
                ? authorization.substring(7).trim() : r.param("token");
    }

    private static String issuer(final StubRequest r) {
        return r.header("X-Issuer") != null ? r.header("X-Issuer") : r.param("issuer");
    }

    /** The claims of a JWT, read without checking its signature. */
    private static JwtClaims asapClaims(final String token) {
        final String[] parts = token.split("\\.");
        try {
            return JwtClaims.parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        } catch (final InvalidJwtException | IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            throw new StubError(403, "The ASAP token cannot be read");
        }
    }

    private static String claim(final JwtClaims claims, final String name) {
        final Object value = claims.getClaimValue(name);
        if (value == null) {
            throw new StubError(400, "The ASAP token lacks the '" + name + "' claim");
        }
        return String.valueOf(value);
    }

    // ---- clients

    /** Body {"name", "description"} or {"details": {...}}; answers ClientModel with the secret in key. */
    private Reply createClient(final StubRequest r, final String principal) {
        final JsonObject body = r.jsonObject();
        final JsonObject details = child(body, "details") != null ? child(body, "details")
                : obj("name", str(body, "name"), "description", str(body, "description"));
        final Client client = new Client(null, details);
        state.clients.put(client.id, client);
        return Reply.data(201, MediaState.clientJson(client, true));
    }

    /** The client kept for one ASAP identity, made on first use. */
    private Client asapClient(final String identity, final String issuer, final JsonObject details) {
        final UUID id = state.asapClients.get(identity);
        if (id != null && state.clients.containsKey(id)) {
            return state.clients.get(id);
        }
        final Client client = new Client(issuer, details);
        state.clients.put(client.id, client);
        state.asapClients.put(identity, client.id);
        return client;
    }

    private Reply findOrCreateClient(final StubRequest r, final String principal) {
        final JwtClaims claims = asapClaims(token(r));
        final String cloudId = claim(claims, "cloudId");
        final String activationId = claim(claims, "activationId");
        final String context = claim(claims, "context");
        final Client client = asapClient("tenant\n" + cloudId + "\n" + activationId + "\n" + context, issuer(r),
                obj("cloudId", cloudId, "activationId", activationId, "context", context));
        return Reply.data(201, MediaState.clientJson(client, true));
    }

    /** A token signed for the client kept for the ASAP claims' userId. */
    private Reply pickerSession(final StubRequest r, final String principal) {
        final JwtClaims asap = asapClaims(token(r));
        final String userId = claim(asap, "userId");
        final Client client = asapClient("user\n" + userId, issuer(r), obj("userId", userId));
        final JwtClaims claims = new JwtClaims();
        claims.setIssuer(client.id.toString());
        claims.setSubject(userId);
        claims.setIssuedAtToNow();
        claims.setExpirationTimeMinutesInTheFuture(PICKER_TOKEN_SECONDS / 60f);
        final Object access = asap.getClaimValue("access");
        claims.setClaim("access", access instanceof Map ? access : Collections.emptyMap());
        final JsonWebSignature jws = new JsonWebSignature();
        jws.setPayload(claims.toJson());
        jws.setKey(new HmacKey(client.key.getBytes(StandardCharsets.US_ASCII)));
        jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.HMAC_SHA256);
        try {
            return Reply.data(200, obj("client", obj("id", client.id.toString(), "token", jws.getCompactSerialization()),
                    "expiresIn", PICKER_TOKEN_SECONDS));
        } catch (final JoseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Body {"details"?: {"name", "description"}, "disabled"?}; answers ClientModel. */
    private Reply patchClient(final StubRequest r, final String principal) {
        final Client client = MediaState.find(state.clients, r.seg(1), "Client");
        final JsonObject body = r.jsonObject();
        final JsonObject details = child(body, "details");
        for (final String name : Arrays.asList("name", "description")) {
            if (str(details, name) != null) {
                client.details.addProperty(name, str(details, name));
            }
        }
        if (str(body, "disabled") != null) {
            client.disabled = Boolean.parseBoolean(str(body, "disabled"));
        }
        return Reply.data(200, MediaState.clientJson(client, false));
    }

    /** Deletes the client's files at once and records that in its deleteInfo. */
    private Reply deleteContent(final StubRequest r, final String principal) {
        final Client client = MediaState.find(state.clients, r.seg(1), "Client");
        final List<UUID> doomed = new ArrayList<>();
        for (final StoredFile file : state.files.values()) {
            if (client.id.toString().equals(file.owner)) {
                doomed.add(file.id);
            }
        }
        doomed.forEach(state::removeFile);
        final long now = System.currentTimeMillis() / 1000;
        client.deleteInfo = obj("requestor", principal, "startedAt", now, "finishedAt", now);
        return Reply.data(200, obj("workflowId", UUID.randomUUID().toString(), "runId", UUID.randomUUID().toString()));
    }

    // ---- files (expireAfter and skipConversions are accepted and ignored)

    private Reply createEmptyFile(final StubRequest r, final String principal) {
        final StoredFile file = state.storeFile(principal, new byte[0], null, null, null,
                r.param("collection"), r.param("occurrenceKey"));
        return Reply.data(201, obj("id", file.id.toString(), "createdAt", file.createdAt));
    }

    private static Reply created(final StoredFile file) {
        return Reply.data(201, MediaState.fileJson(file, file.current()));
    }

    private Reply createFileFromChunks(final StubRequest r, final String principal) {
        final JsonObject body = r.jsonObject();
        return created(state.storeFile(principal, state.joinChunks(MediaState.etags(body, "chunks")),
                str(body, "name"), str(body, "mimeType"), r.param("replaceFileId"), r.param("collection"),
                r.param("occurrenceKey")));
    }

    /**
     * The upload's bytes as a file; the size and hash (the SHA-1 a file reports) conditions, when
     * given, must hold (else 412).
     */
    private Reply createFileFromUpload(final StubRequest r, final String principal) {
        final JsonObject body = r.jsonObject();
        final byte[] bytes = state.joinChunks(state.upload(str(body, "uploadId")).chunks);
        final JsonObject conditions = child(body, "conditions");
        final String size = str(conditions, "size");
        if (size != null && !size.equals(String.valueOf(bytes.length))) {
            throw new StubError(412, "The upload holds " + bytes.length + " bytes, not " + size);
        }
        final String hash = str(conditions, "hash");
        final String sha1 = MediaState.sha1Hex(bytes);
        if (hash != null && !hash.toLowerCase().equals(sha1)) {
            throw new StubError(412, "The upload's SHA-1 is " + sha1 + ", not " + hash);
        }
        return created(state.storeFile(principal, bytes, str(body, "name"), str(body, "mimeType"),
                r.param("replaceFileId"), r.param("collection"), r.param("occurrenceKey")));
    }

    /** Body {"id"} or {"sourceFile": {"id", "version"?, "owner"?}}; withToken checks the owner's token. */
    private Reply copyFile(final StubRequest r, final String principal, final boolean withToken) {
        final JsonObject body = r.jsonObject();
        final JsonObject source = child(body, "sourceFile");
        final String sourceId = source != null ? str(source, "id") : str(body, "id");
        if (withToken) {
            final JsonObject owner = child(source, "owner");
            if (str(owner, "token") == null || (str(owner, "id") == null && str(owner, "asapIssuer") == null)) {
                throw new StubError(400, "The source owner needs a token and an id or an asapIssuer");
            }
            if (str(owner, "id") != null) {
                verify(str(owner, "token"), str(owner, "id"));
            }
        }
        final String version = str(source, "version");
        final Version from = state.file(sourceId).version(version != null ? Integer.valueOf(version) : r.intParam("version"));
        return created(state.storeFile(principal, from.bytes, from.name, from.mimeType, null,
                r.param("collection"), r.param("occurrenceKey")));
    }

    /** Body {"files": [{"fileId", "name"}]}; answers {"files": [{"fileId", "name", "success"}]}. */
    private Reply renameFiles(final StubRequest r, final String principal) {
        final JsonArray results = new JsonArray();
        for (final JsonElement element : r.jsonObject().getAsJsonArray("files")) {
            final JsonObject entry = element.getAsJsonObject();
            final String fileId = str(entry, "fileId");
            final String name = str(entry, "name");
            final StoredFile file = state.files.get(MediaState.uuid(fileId));
            if (file != null) {
                file.current().name = name;
            }
            results.add(obj("fileId", fileId, "name", name, "success", file != null));
        }
        return Reply.json(200, obj("files", results));
    }

    private Reply getBinary(final StubRequest r, final String principal) {
        final Version version = state.file(r.seg(1)).version(r.intParam("version"));
        return content(r, version.bytes, version.mimeType, version.name);
    }

    /** Bytes of the given type; honours a one-part Range, dl (with name) and max-age. */
    private static Reply content(final StubRequest r, final byte[] bytes, final String mimeType, final String name) {
        final Reply reply;
        final long[] span = range(r.header("Range"), bytes.length);
        if (span == null) {
            reply = new Reply(200, mimeType, bytes);
        } else if (span.length == 0) {
            return Reply.error(416, "Range not satisfiable").header("Content-Range", "bytes */" + bytes.length);
        } else {
            reply = new Reply(206, mimeType, Arrays.copyOfRange(bytes, (int) span[0], (int) span[1] + 1))
                    .header("Content-Range", "bytes " + span[0] + "-" + span[1] + "/" + bytes.length);
        }
        if (r.flag("dl")) {
            final String fileName = r.param("name") != null ? r.param("name") : name != null ? name : "download";
            reply.header("Content-Disposition", "attachment; filename=\"" + fileName.replace("\"", "\\\"") + "\"");
        }
        if (r.intParam("max-age") != null) {
            reply.header("Cache-Control", "private, max-age=" + r.intParam("max-age"));
        }
        return reply;
    }

    /** {first, last} of a "bytes=first-last" range; null for none or a malformed one; {} if unsatisfiable. */
    private static long[] range(final String header, final long total) {
        if (header == null || !header.trim().startsWith("bytes=")) {
            return null;
        }
        final String[] ends = header.trim().substring(6).split("-", -1);
        try {
            if (ends.length != 2) {
                return null;
            }
            // An open-ended range (bytes=500-) or a suffix range (bytes=-500), both valid in HTTP,
            // leaves one end empty. Long.parseLong rejects the empty end, so the caller gets the
            // whole body with 200 rather than a 206 part.
            final long start = Long.parseLong(ends[0].trim());
            final long end = Math.min(Long.parseLong(ends[1].trim()), total - 1);
            return start >= total || end < start ? new long[0] : new long[] {start, end};
        } catch (final NumberFormatException e) {
            return null;
        }
    }

    /**
     * Stand-in: scales the image with javax.imageio to fit width x height (mode is ignored);
     * bytes that are not an image come back as stored.
     */
    private Reply getImage(final StubRequest r, final String principal) throws IOException {
        final Version version = state.file(r.seg(1)).version(r.intParam("version"));
        final Integer width = r.intParam("width");
        final Integer height = r.intParam("height");
        BufferedImage source;
        try {
            source = ImageIO.read(new ByteArrayInputStream(version.bytes));
        } catch (final IOException | RuntimeException e) {
            source = null;
        }
        if (source == null || (width == null && height == null)) {
            return content(r, version.bytes, version.mimeType, version.name);
        }
        double scale = Math.min(width == null ? Double.MAX_VALUE : width / (double) source.getWidth(),
                height == null ? Double.MAX_VALUE : height / (double) source.getHeight());
        if (scale <= 0 || (scale > 1 && !r.flag("upscale"))) {
            scale = 1;
        }
        final int targetWidth = Math.max(1, (int) Math.round(source.getWidth() * scale));
        final int targetHeight = Math.max(1, (int) Math.round(source.getHeight() * scale));
        final boolean jpeg = version.mimeType.toLowerCase().matches(".*/(p?jpeg|jpg).*");
        final BufferedImage target = new BufferedImage(targetWidth, targetHeight,
                jpeg ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
        final Graphics2D graphics = target.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics.drawImage(source, 0, 0, targetWidth, targetHeight, null);
        graphics.dispose();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(target, jpeg ? "jpeg" : "png", out);
        return content(r, out.toByteArray(), jpeg ? "image/jpeg" : "image/png", version.name);
    }

    /** Makes ?version=n current again by adding it as a new version; answers the new number. */
    private Reply rollback(final StubRequest r, final String principal) {
        final StoredFile file = state.file(r.seg(1));
        if (r.intParam("version") == null) {
            throw new StubError(400, "The version query parameter is required");
        }
        final Version from = file.version(r.intParam("version"));
        final Version restored = file.addVersion(from.bytes, from.name, from.mimeType);
        return Reply.data(200, obj("id", file.id.toString(), "version", restored.number));
    }

    // ---- chunks

    /** Answers {"data": {"results": {"<etag>": {"exists": true|false}}}}. */
    private Reply probeChunks(final StubRequest r, final String principal) {
        final JsonObject results = new JsonObject();
        for (final String etag : MediaState.etags(r.jsonObject(), "chunks")) {
            results.add(etag, obj("exists", state.chunks.containsKey(etag)));
        }
        return Reply.data(200, obj("results", results));
    }

    private Reply getChunk(final StubRequest r, final String principal) {
        final byte[] chunk = state.chunks.get(r.seg(1).toLowerCase());
        if (chunk == null) {
            throw new StubError(404, "Chunk " + r.seg(1) + " not found");
        }
        return new Reply(200, "application/octet-stream", chunk);
    }

    /** Stores the body if its SHA-1 and length match the etag (else 400): 201 when new, 200 when known. */
    private Reply putChunk(final StubRequest r, final String principal) {
        final String etag = r.seg(1).toLowerCase();
        if (!etag.equals(MediaState.etag(r.body))) {
            throw new StubError(400, "The body does not match etag " + etag);
        }
        final boolean known = state.chunks.containsKey(etag);
        state.storeChunk(r.body);
        return Reply.data(known ? 200 : 201, obj("etag", etag, "size", r.body.length));
    }

    // ---- uploads

    private Reply createUploads(final StubRequest r, final String principal) {
        final int count = r.intParam("createUpTo") == null ? 1 : r.intParam("createUpTo");
        if (count < 1 || count > 100) {
            throw new StubError(400, "createUpTo must be between 1 and 100");
        }
        final List<JsonObject> created = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            final Upload upload = new Upload();
            state.uploads.put(upload.id, upload);
            created.add(obj("id", upload.id.toString(), "created", upload.created, "expires", upload.expires));
        }
        return Reply.data(201, created);
    }

    /** Appends the body to the upload, kept as one more chunk; hashAlgorithm is ignored. */
    private Reply putUploadBinary(final StubRequest r, final String principal) {
        final Upload upload = state.upload(r.seg(1));
        if (r.body.length > 0) {
            upload.chunks.add(state.storeChunk(r.body));
        }
        return Reply.data(200, state.chunkListJson(upload, 0, null));
    }

    /** Body {"chunks": [...], "offset": n?}: puts the chunks from index offset on, else appends them. */
    private Reply putUploadChunks(final StubRequest r, final String principal) {
        final Upload upload = state.upload(r.seg(1));
        final JsonObject body = r.jsonObject();
        final List<String> etags = MediaState.etags(body, "chunks");
        state.joinChunks(etags);
        final int offset = str(body, "offset") == null ? upload.chunks.size() : Integer.parseInt(str(body, "offset"));
        if (offset < 0 || offset > upload.chunks.size()) {
            throw new StubError(400, "offset " + offset + " is past the upload's " + upload.chunks.size() + " chunks");
        }
        for (int i = 0; i < etags.size(); i++) {
            if (offset + i < upload.chunks.size()) {
                upload.chunks.set(offset + i, etags.get(i));
            } else {
                upload.chunks.add(etags.get(i));
            }
        }
        return Reply.data(200, state.chunkListJson(upload, 0, null));
    }

    // ---- grants, collections, links

    /** Body {"fileId", "granteeId", "expiresIn"}; answers GrantModel {"id", "disabled"} plus those. */
    private Reply createGrant(final StubRequest r, final String principal) {
        final JsonObject body = r.jsonObject();
        if (str(body, "fileId") != null) {
            state.file(str(body, "fileId"));
        }
        final UUID id = UUID.randomUUID();
        final JsonObject grant = obj("id", id.toString(), "disabled", false, "fileId", body.get("fileId"),
                "granteeId", body.get("granteeId"), "expiresIn", body.get("expiresIn"));
        state.grants.put(id, grant);
        return Reply.data(201, grant);
    }

    /** Creating a collection that exists answers it again (files made with ?collection= create it too). */
    private Reply createCollection(final StubRequest r, final String principal) {
        final String name = str(r.jsonObject(), "name");
        if (name == null || name.isEmpty()) {
            throw new StubError(400, "The collection name is missing");
        }
        return Reply.data(201, MediaState.collectionJson(state.collection(name, true)));
    }

    /** Body {"actions": [{"action": "insert"|"remove", "item": {"type": "file", "id", "occurrenceKey"?}}]}. */
    private Reply updateCollection(final StubRequest r, final String principal) {
        final Collection collection = state.collection(r.seg(1), false);
        for (final JsonElement element : r.jsonObject().getAsJsonArray("actions")) {
            final JsonObject item = child(element.getAsJsonObject(), "item");
            final String type = str(item, "type");
            if (item == null || (type != null && !"file".equalsIgnoreCase(type))) {
                throw new StubError(400, "Only file items are supported");
            }
            final String action = String.valueOf(str(element.getAsJsonObject(), "action")).toLowerCase();
            if ("insert".equals(action)) {
                state.insertItem(collection, state.file(str(item, "id")).id, str(item, "occurrenceKey"));
            } else if ("remove".equals(action)) {
                state.removeItem(collection, UUID.fromString(str(item, "id")), str(item, "occurrenceKey"));
            } else {
                throw new StubError(400, "Unknown action " + action);
            }
        }
        return Reply.data(200, MediaState.collectionJson(collection));
    }

    /** Newest first (sortDirection=asc: oldest first); limit (30) items from inclusiveStartKey on. */
    private Reply getCollectionItems(final StubRequest r, final String principal) {
        final boolean ascending = "asc".equalsIgnoreCase(r.param("sortDirection"));
        final List<Item> items = new ArrayList<>(state.collection(r.seg(1), false).items);
        final Comparator<Item> byKey = Comparator.comparingLong(item -> item.key);
        items.sort(ascending ? byKey : byKey.reversed());
        final String startKey = r.param("inclusiveStartKey");
        if (startKey != null && !startKey.isEmpty()) {
            final long start = Long.parseLong(startKey);
            items.removeIf(item -> ascending ? item.key < start : item.key > start);
        }
        final int limit = r.intParam("limit") == null || r.intParam("limit") < 1 ? 30 : r.intParam("limit");
        final JsonArray contents = new JsonArray();
        for (final Item item : items.subList(0, Math.min(limit, items.size()))) {
            contents.add(state.itemJson(item));
        }
        final String next = items.size() > limit ? String.valueOf(items.get(limit).key) : null;
        return Reply.data(200, obj("contents", contents, "nextInclusiveStartKey", next));
    }

    /** Stand-in: a preview is built from the URL string alone (title = host and path); nothing is fetched. */
    private static JsonObject preview(final String url) {
        try {
            final URI uri = new URI(String.valueOf(url));
            if (uri.getHost() == null) {
                throw new URISyntaxException(String.valueOf(url), "no host");
            }
            final String path = uri.getPath() == null ? "" : uri.getPath();
            return obj("type", "link", "url", url, "title", uri.getHost() + path, "site", uri.getHost());
        } catch (final URISyntaxException e) {
            throw new StubError(400, "Not a URL: " + url);
        }
    }

    /** Body {"url", "metadata"?}; keeps and answers LinkModel {"id", "url", "metadata", "createdAt"}. */
    private JsonObject storeLink(final JsonObject body, final boolean fetchPreview, final String occurrenceKey) {
        final String url = str(body, "url");
        if (url == null) {
            throw new StubError(400, "The link url is missing");
        }
        JsonObject metadata = child(body, "metadata");
        if (metadata == null && fetchPreview) {
            metadata = preview(url);
        }
        final UUID id = UUID.randomUUID();
        final JsonObject link = obj("id", id.toString(), "url", url, "metadata", metadata,
                "createdAt", System.currentTimeMillis(),
                "occurrenceKey", str(body, "occurrenceKey") != null ? str(body, "occurrenceKey") : occurrenceKey);
        state.links.put(id, link);
        return link;
    }

    /** Body {"items": [{"url", "occurrenceKey"?, "metadata"?}]}; answers {"data": [link, ...]}. */
    private Reply createLinks(final StubRequest r, final String principal) {
        final List<JsonObject> created = new ArrayList<>();
        for (final JsonElement item : r.jsonObject().getAsJsonArray("items")) {
            created.add(storeLink(item.getAsJsonObject(), r.flag("fetchPreview"), null));
        }
        return Reply.data(201, created);
    }

    /** Body ["<link id>", ...]; answers the links found as {"data": [...]}. */
    private Reply getLinksByIds(final StubRequest r, final String principal) {
        final List<JsonObject> found = new ArrayList<>();
        for (final JsonElement id : r.json().getAsJsonArray()) {
            final JsonObject link = state.links.get(MediaState.uuid(id.getAsString()));
            if (link != null) {
                found.add(link);
            }
        }
        return Reply.data(200, found);
    }
}
