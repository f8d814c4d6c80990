/*
 * Runs each endpoint group of MediaApi (clients, files, uploads, chunks, grants, collections,
 * links, batch links) over OkHttp3CodegenClient against a MediaStubServer that startServer starts
 * once for the class. startServer also registers one client and signs an all-permission MediaToken
 * for it. The static api, client and token are shared by the tests and by the helpers below, which
 * store files and chunks, read bytes back and assert the status at each step. Other tests check
 * the token's JWT claims, header and query authorization, RequestException for response classes
 * that are not CodegenResponse, signed URLs, builder settings and cancelling calls in flight.
 */
package com.atlassian.media.client;

import com.atlassian.media.MediaApi;
import com.atlassian.media.auth.MediaResource;
import com.atlassian.media.auth.MediaToken;
import com.atlassian.media.auth.MediaTokenPermission;
import com.atlassian.media.codegen.ClientAuthorization;
import com.atlassian.media.codegen.ClientHttpMethod;
import com.atlassian.media.codegen.ClientResponseStatus;
import com.atlassian.media.common.Etag;
import com.atlassian.media.model.ChunkProbeRequestModel;
import com.atlassian.media.model.ClientModel;
import com.atlassian.media.model.CollectionItemModel;
import com.atlassian.media.model.CreateClientModel;
import com.atlassian.media.model.CreateCollectionRequestModel;
import com.atlassian.media.model.CreateGrantModel;
import com.atlassian.media.model.DisableGrantModel;
import com.atlassian.media.model.FileChunksRequestModel;
import com.atlassian.media.model.FileCopyRequestModel;
import com.atlassian.media.model.FileCopyWithTokenRequestModel;
import com.atlassian.media.model.FileModel;
import com.atlassian.media.model.FileUploadRequestModel;
import com.atlassian.media.model.GetCollectionItemsResponseModel;
import com.atlassian.media.model.GetHistoryModel;
import com.atlassian.media.model.LinkModel;
import com.atlassian.media.model.ModifyCollectionRequestModel;
import com.atlassian.media.model.PostLinkBatchRequestModel;
import com.atlassian.media.model.PostLinkRequestModel;
import com.atlassian.media.model.PutChunkListModel;
import com.atlassian.media.model.UpdateClientTenantModel;
import com.atlassian.media.request.*;
import com.atlassian.media.response.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import mediastub.MediaStubServer;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jose4j.jwt.JwtClaims;
import org.jose4j.jwt.consumer.JwtConsumerBuilder;
import org.jose4j.keys.HmacKey;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.atlassian.media.codegen.ClientResponseStatus.ACCEPTED;
import static com.atlassian.media.codegen.ClientResponseStatus.CREATED;
import static com.atlassian.media.codegen.ClientResponseStatus.FORBIDDEN;
import static com.atlassian.media.codegen.ClientResponseStatus.NOT_FOUND;
import static com.atlassian.media.codegen.ClientResponseStatus.NO_CONTENT;
import static com.atlassian.media.codegen.ClientResponseStatus.OK;
import static com.atlassian.media.codegen.ClientResponseStatus.UNAUTHORIZED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The endpoint classes through MediaApi over OkHttp3CodegenClient, against the
 * stand-in server started in this JVM on a free port.
 */
public class MediaApiTest {

    /**
     * The tests share this one instance, so records one test creates stay for the rest of the run;
     * names and bodies that must be new carry a random UUID.
     */
    private static MediaStubServer server;
    /**
     * Read back from the server after it starts, since the port is only chosen then; builder()
     * depends on it.
     */
    private static String baseUrl;
    private static MediaApi api;
    /**
     * The client registered in startServer, including the key the server issued, which tokenFor
     * signs with.
     */
    private static ClientModel.DataModel client;
    /**
     * Holds every permission on every resource, so most calls in these tests are authorized by it.
     */
    private static MediaToken token;

    /**
     * The order matters: builder() reads baseUrl, register() needs api, and tokenFor needs the
     * registered client's id and key.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the operating system pick a free port.
        server = MediaStubServer.start(0);
        baseUrl = server.getBaseUrl();
        api = new MediaApi(builder().build());
        // Registration is sent without any authorization provider.
        client = register();
        token = tokenFor(client);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void clientsAreCreatedReadPatchedAndScheduledForDeletion() {
        // The key must come back at registration, since the shared token was signed with it.
        assertNotNull(client.getKey());
        String id = client.getId().toString();
        GetClientResponse got = api.getClients().getClient(new GetClientRequest().withClientId(id).withAuthorizationProvider(token));
        assertEquals(OK, got.getOutcome());
        assertEquals(client.getId(), got.getPayload().getData().getId());

        UpdateClientTenantModel patch = new UpdateClientTenantModel().withDetails(
                new UpdateClientTenantModel.DetailsModel().withName("renamed").withDescription("patched"));
        PatchClientResponse patched = api.getClients().patchClient(
                new PatchClientRequest().withClientId(id).withPayload(patch).withAuthorizationProvider(token));
        // is2xx accepts OK, CREATED, ACCEPTED or NO_CONTENT, so the exact success status of a
        // patch is not pinned; the outcome is printed as the message when the check fails.
        assertTrue(patched.getOutcome().toString(), is2xx(patched.getOutcome()));
        // Reads the record again so the rename is checked as stored on the server, not as echoed
        // by the patch response.
        Map<String, Object> details = api.getClients().getClient(new GetClientRequest().withClientId(id)
                .withAuthorizationProvider(token)).getPayload().getData().getDetails();
        assertEquals("renamed", details.get("name"));

        // Deletion is scheduled for a second client using its own token, so the shared client used
        // by the other tests keeps its content.
        ClientModel.DataModel doomed = register();
        CreateClientScheduleContentDeletionResponse scheduled = api.getClients().createClientScheduleContentDeletion(
                new CreateClientScheduleContentDeletionRequest().withClientId(doomed.getId().toString())
                        .withAuthorizationProvider(tokenFor(doomed)));
        assertTrue(scheduled.getOutcome().toString(), is2xx(scheduled.getOutcome()));
    }

    // createFile, createFileBinary, createFileChunked, createFileUpload
    @Test
    public void filesAreCreatedFromNothingBinaryChunksAndUploads() throws Exception {
        // A request without any body still creates a file and returns its id.
        CreateFileResponse empty = api.getFiles().createFile(new CreateFileRequest().withAuthorizationProvider(token));
        assertEquals(CREATED, empty.getOutcome());
        assertNotNull(empty.getPayload().getData().getId());

        byte[] bytes = bytes("binary body");
        // The 11-byte body "binary body" must give size 11, and the content type set here must
        // come back as mimeType from a separate getFile.
        CreateFileBinaryResponse typed = api.getFiles().createFileBinary(new CreateFileBinaryRequest().withContentType("text/plain")
                .withPayload(new ByteArrayInputStream(bytes)).withName("a.txt").withAuthorizationProvider(token));
        assertEquals(CREATED, typed.getOutcome());
        FileModel.DataModel binary = typed.getPayload().getData();
        assertEquals("a.txt", binary.getName());
        assertEquals("text/plain", api.getFiles().getFile(new GetFileRequest().withFileId(binary.getId())
                .withAuthorizationProvider(token)).getPayload().getData().getMimeType());
        assertEquals(Long.valueOf(bytes.length), binary.getSize());

        byte[] one = bytes("first chunk;");
        byte[] two = bytes("second chunk");
        // Both chunks are stored by etag first; createFileChunked below refers to them only by
        // etag.
        putChunk(one);
        putChunk(two);
        // SequenceInputStream sends the two 12-byte arrays as one 24-byte body, so the file read
        // back must equal their concatenation.
        CreateFileBinaryResponse joined = api.getFiles().createFileBinary(new CreateFileBinaryRequest().withPayload(
                new SequenceInputStream(new ByteArrayInputStream(one), new ByteArrayInputStream(two))).withAuthorizationProvider(token));
        assertArrayEquals(concat(one, two), read(joined.getPayload().getData().getId()));
        // The file is assembled from the stored chunks in list order: one then two gives the same
        // 24 bytes as the joined body above.
        CreateFileChunkedResponse chunked = api.getFiles().createFileChunked(new CreateFileChunkedRequest()
                .withPayload(new FileChunksRequestModel().withChunks(Arrays.asList(etag(one), etag(two))).withName("c.txt"))
                .withAuthorizationProvider(token));
        assertEquals(CREATED, chunked.getOutcome());
        assertArrayEquals(concat(one, two), read(chunked.getPayload().getData().getId()));

        UUID uploadId = newUpload();
        // The upload's bytes come from updateUploadBinary and only become a file when
        // createFileUpload names the upload id.
        api.getUploads().updateUploadBinary(new UpdateUploadBinaryRequest().withUploadId(uploadId)
                .withPayload(new ByteArrayInputStream(bytes)).withAuthorizationProvider(token));
        CreateFileUploadResponse fromUpload = api.getFiles().createFileUpload(new CreateFileUploadRequest()
                .withPayload(new FileUploadRequestModel().withUploadId(uploadId).withName("u.txt"))
                .withAuthorizationProvider(token));
        assertEquals(CREATED, fromUpload.getOutcome());
        assertArrayEquals(bytes, read(fromUpload.getPayload().getData().getId()));
    }

    // createFileCopy, createFileCopyWithToken, getFileHistory, createFileRollback
    @Test
    public void copiesVersionsAndRollback() throws Exception {
        byte[] v1 = bytes("version one");
        byte[] v2 = bytes("version two!");
        // v1 is 11 bytes and v2 is 12, so the current version can be told apart by its content.
        UUID id = storeBinary(v1, "v.txt").getId();
        // withReplaceFileId writes v2 as a new version of the same file, so the returned id must
        // equal the original one.
        CreateFileBinaryResponse replaced = api.getFiles().createFileBinary(new CreateFileBinaryRequest()
                .withPayload(new ByteArrayInputStream(v2)).withReplaceFileId(id.toString()).withAuthorizationProvider(token));
        assertEquals(id, replaced.getPayload().getData().getId());
        assertArrayEquals(v2, read(id));

        GetHistoryModel.DataModel history = api.getFiles().getFileHistory(new GetFileHistoryRequest().withFileId(id)
                .withAuthorizationProvider(token)).getPayload().getData();
        // Two versions: the first binary and its replacement.
        assertEquals(2, history.getVersions().size());

        // Rolling back to version 1 makes v1 the current content again, which read confirms.
        CreateFileRollbackResponse rollback = api.getFiles().createFileRollback(new CreateFileRollbackRequest()
                .withFileId(id).withVersion(1).withAuthorizationProvider(token));
        assertTrue(rollback.getOutcome().toString(), is2xx(rollback.getOutcome()));
        assertArrayEquals(v1, read(id));

        // The copy is made after the rollback, so it gets a new id but v1's bytes.
        CreateFileCopyResponse copy = api.getFiles().createFileCopy(new CreateFileCopyRequest()
                .withPayload(new FileCopyRequestModel().withSourceFile(new FileCopyRequestModel.SourceFileModel().withId(id)))
                .withAuthorizationProvider(token));
        assertEquals(CREATED, copy.getOutcome());
        UUID copyId = copy.getPayload().getData().getId();
        assertNotEquals(id, copyId);
        assertArrayEquals(v1, read(copyId));

        // The copy lands with a second client; the source owner's token travels in the body.
        ClientModel.DataModel other = register();
        // The second client's token authorizes the call while the body carries the source owner's
        // id and the shared token; the copy is then read with the second client's token through
        // readAs.
        CreateFileCopyWithTokenResponse withToken = api.getFiles().createFileCopyWithToken(new CreateFileCopyWithTokenRequest()
                .withPayload(new FileCopyWithTokenRequestModel().withSourceFile(new FileCopyWithTokenRequestModel.SourceFileModel()
                        .withId(id).withOwner(new FileCopyWithTokenRequestModel.SourceFileModel.OwnerModel()
                                .withId(client.getId()).withToken(token.getToken()))))
                .withAuthorizationProvider(tokenFor(other)));
        assertEquals(CREATED, withToken.getOutcome());
        UUID copied = withToken.getPayload().getData().getId();
        assertArrayEquals(v1, readAs(tokenFor(other), copied));
    }

    // getFile, deleteFile, and a 404 outcome on a missing file
    @Test
    public void fileRecordIsReadThenDeletedThenNotFound() throws Exception {
        // After deletion the record read and the binary probe must both report NOT_FOUND as an
        // outcome; a 404 on these CodegenResponse calls comes back as a value, not an exception.
        UUID id = storeBinary(bytes("to delete"), "d.txt").getId();
        GetFileResponse got = api.getFiles().getFile(new GetFileRequest().withFileId(id).withAuthorizationProvider(token));
        assertEquals(OK, got.getOutcome());
        assertEquals("d.txt", got.getPayload().getData().getName());

        DeleteFileResponse deleted = api.getFiles().deleteFile(new DeleteFileRequest().withFileId(id).withAuthorizationProvider(token));
        assertTrue(deleted.getOutcome().toString(), is2xx(deleted.getOutcome()));
        GetFileResponse missing = api.getFiles().getFile(new GetFileRequest().withFileId(id).withAuthorizationProvider(token));
        assertEquals(NOT_FOUND, missing.getOutcome());
        ExistsFileBinaryResponse gone = api.getFiles().existsFileBinary(new ExistsFileBinaryRequest().withFileId(id).withAuthorizationProvider(token));
        assertEquals(NOT_FOUND, gone.getOutcome());
    }

    @Test
    public void contentImageAndArtifactsAreServed() throws Exception {
        // A 40 by 20 black PNG is stored and must read back byte for byte.
        byte[] png = png(40, 20);
        UUID id = storeBinary(png, "p.png").getId();
        assertEquals(OK, api.getFiles().existsFileBinary(new ExistsFileBinaryRequest().withFileId(id)
                .withAuthorizationProvider(token)).getOutcome());
        assertArrayEquals(png, read(id));

        // A 10 by 5 image is requested; the check only bounds each side, so the server may return
        // either side smaller.
        GetFileImageResponse image = api.getFiles().getFileImage(new GetFileImageRequest().withFileId(id)
                .withWidth(10).withHeight(5).withAuthorizationProvider(token));
        assertEquals(OK, image.getOutcome());
        BufferedImage scaled = ImageIO.read(image.getPayload());
        assertTrue(scaled.getWidth() <= 10 && scaled.getHeight() <= 5);

        // The artifact named image.png must exist and hold the original PNG bytes unchanged.
        String artifact = "image.png";
        assertEquals(OK, api.getFiles().existsFileArtifactBinary(new ExistsFileArtifactBinaryRequest().withFileId(id)
                .withArtifactName(artifact).withAuthorizationProvider(token)).getOutcome());
        GetFileArtifactBinaryResponse art = api.getFiles().getFileArtifactBinary(new GetFileArtifactBinaryRequest()
                .withFileId(id).withArtifactName(artifact).withAuthorizationProvider(token));
        assertArrayEquals(png, drain(art.getPayload()));
    }

    // createUpload, updateUploadChunks, getUploadChunks, deleteUpload
    @Test
    public void uploadSessionsTakeChunksAndGoAway() throws Exception {
        byte[] one = bytes("upload one;");
        byte[] two = bytes("upload two");
        // Both chunks are stored before the upload exists, then attached to it by etag string
        // starting at offset 0.
        putChunk(one);
        putChunk(two);
        UUID uploadId = newUpload();
        UpdateUploadChunksResponse put = api.getUploads().updateUploadChunks(new UpdateUploadChunksRequest().withUploadId(uploadId)
                .withPayload(new PutChunkListModel().withChunks(Arrays.asList(etag(one).toString(), etag(two).toString())).withOffset(0))
                .withAuthorizationProvider(token));
        assertTrue(put.getOutcome().toString(), is2xx(put.getOutcome()));
        GetUploadChunksResponse listed = api.getUploads().getUploadChunks(new GetUploadChunksRequest().withUploadId(uploadId)
                .withAuthorizationProvider(token));
        assertEquals(OK, listed.getOutcome());
        // The listing must return the same etags in the order they were attached.
        assertEquals(Arrays.asList(etag(one).toString(), etag(two).toString()), listed.getPayload().getData().getChunks());

        DeleteUploadResponse deleted = api.getUploads().deleteUpload(new DeleteUploadRequest().withUploadId(uploadId)
                .withAuthorizationProvider(token));
        assertTrue(deleted.getOutcome().toString(), is2xx(deleted.getOutcome()));
        // Once the upload is deleted, listing its chunks must give NOT_FOUND.
        assertEquals(NOT_FOUND, api.getUploads().getUploadChunks(new GetUploadChunksRequest().withUploadId(uploadId)
                .withAuthorizationProvider(token)).getOutcome());
    }

    // Chunks, and one whose body does not match its etag
    @Test
    public void chunksAreProbedStoredAndReadByEtag() throws Exception {
        // A random UUID in the body gives an etag that no earlier test has stored, so the first
        // probe and exists check see it as absent.
        byte[] body = bytes("chunk " + UUID.randomUUID());
        Etag etag = etag(body);
        CreateChunkProbeResponse before = api.getChunks().createChunkProbe(new CreateChunkProbeRequest()
                .withPayload(new ChunkProbeRequestModel().withChunks(Collections.singletonList(etag))).withAuthorizationProvider(token));
        assertEquals(OK, before.getOutcome());
        Map<String, Object> results = before.getPayload().getData().getResults();
        // The probe answers for each etag it is asked about, stored or not, so only the key's
        // presence is checked here.
        assertTrue(results.toString(), results.containsKey(etag.toString()));
        // existsChunk must report NOT_FOUND before putChunk and OK after it.
        assertEquals(NOT_FOUND, api.getChunks().existsChunk(new ExistsChunkRequest().withEtag(etag)
                .withAuthorizationProvider(token)).getOutcome());

        putChunk(body);
        assertEquals(OK, api.getChunks().existsChunk(new ExistsChunkRequest().withEtag(etag)
                .withAuthorizationProvider(token)).getOutcome());
        GetChunkResponse got = api.getChunks().getChunk(new GetChunkRequest().withEtag(etag).withAuthorizationProvider(token));
        assertArrayEquals(body, drain(got.getPayload()));

        // The etag is of "other" (5 bytes) but the body is "not the other" (13 bytes), so neither
        // hash nor length match and the store must not succeed.
        UpdateChunkResponse bad = api.getChunks().updateChunk(new UpdateChunkRequest().withEtag(etag(bytes("other")))
                .withPayload(new ByteArrayInputStream(bytes("not the other"))).withAuthorizationProvider(token));
        assertFalse(bad.getOutcome().toString(), is2xx(bad.getOutcome()));
    }

    @Test
    public void grantsAreCreatedReadDisabledAndDeleted() throws Exception {
        // The shared client owns the file and grants it to a newly registered client.
        UUID fileId = storeBinary(bytes("granted"), "g.txt").getId();
        ClientModel.DataModel grantee = register();
        CreateGrantResponse created = api.getGrants().createGrant(new CreateGrantRequest()
                .withPayload(new CreateGrantModel().withFileId(fileId).withGranteeId(grantee.getId())).withAuthorizationProvider(token));
        assertEquals(CREATED, created.getOutcome());
        UUID grantId = created.getPayload().getData().getId();

        GetGrantResponse got = api.getGrants().getGrant(new GetGrantRequest().withGrantId(grantId).withAuthorizationProvider(token));
        // A new grant starts enabled; updateGrant with disabled set to true must flip the value
        // read back.
        assertFalse(got.getPayload().getData().getDisabled());
        UpdateGrantResponse updated = api.getGrants().updateGrant(new UpdateGrantRequest().withGrantId(grantId)
                .withPayload(new DisableGrantModel().withDisabled(true)).withAuthorizationProvider(token));
        assertTrue(updated.getOutcome().toString(), is2xx(updated.getOutcome()));
        assertTrue(api.getGrants().getGrant(new GetGrantRequest().withGrantId(grantId).withAuthorizationProvider(token))
                .getPayload().getData().getDisabled());

        // After deletion the grant must read as NOT_FOUND.
        DeleteGrantResponse deleted = api.getGrants().deleteGrant(new DeleteGrantRequest().withGrantId(grantId).withAuthorizationProvider(token));
        assertTrue(deleted.getOutcome().toString(), is2xx(deleted.getOutcome()));
        assertEquals(NOT_FOUND, api.getGrants().getGrant(new GetGrantRequest().withGrantId(grantId)
                .withAuthorizationProvider(token)).getOutcome());
    }

    @Test
    public void collectionsHoldItemsAndPage() throws Exception {
        // A random name keeps this collection apart from any other collection on the shared
        // server.
        String name = "col-" + UUID.randomUUID();
        CreateCollectionResponse created = api.getCollections().createCollection(new CreateCollectionRequest()
                .withPayload(new CreateCollectionRequestModel().withName(name)).withAuthorizationProvider(token));
        assertEquals(CREATED, created.getOutcome());
        assertEquals(name, api.getCollections().getCollection(new GetCollectionRequest().withCollectionName(name)
                .withAuthorizationProvider(token)).getPayload().getData().getName());

        List<ModifyCollectionRequestModel.ActionModel> actions = new ArrayList<>();
        List<UUID> ids = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            UUID id = storeBinary(bytes("item " + i), "i.txt").getId();
            ids.add(id);
            // Each insert action names a file by id with its own occurrence key: k0, k1, k2.
            actions.add(new ModifyCollectionRequestModel.ActionModel().withAction("insert")
                    .withItem(new CollectionItemModel().withType("file").withId(id).withOccurrenceKey("k" + i)));
        }
        UpdateCollectionResponse updated = api.getCollections().updateCollection(new UpdateCollectionRequest()
                .withCollectionName(name).withPayload(new ModifyCollectionRequestModel().withActions(actions)).withAuthorizationProvider(token));
        assertTrue(updated.getOutcome().toString(), is2xx(updated.getOutcome()));

        // With a page limit of 2, the three items come as a page of two with a start key, then the
        // rest from that key.
        GetCollectionItemsResponseModel.DataModel page = items(name, null);
        assertEquals(2, page.getContents().size());
        assertNotNull(page.getNextInclusiveStartKey());
        GetCollectionItemsResponseModel.DataModel rest = items(name, page.getNextInclusiveStartKey());
        List<UUID> seen = new ArrayList<>();
        for (GetCollectionItemsResponseModel.DataModel p : Arrays.asList(page, rest)) {
            for (GetCollectionItemsResponseModel.DataModel.ContentModel c : p.getContents()) {
                seen.add(c.getId());
            }
        }
        // Three ids in total that include all three stored ids means each item came back exactly
        // once across the two pages, whatever the order.
        assertEquals(3, seen.size());
        assertTrue(seen.containsAll(ids));

        DeleteCollectionResponse deleted = api.getCollections().deleteCollection(new DeleteCollectionRequest()
                .withCollectionName(name).withAuthorizationProvider(token));
        assertTrue(deleted.getOutcome().toString(), is2xx(deleted.getOutcome()));
        assertEquals(NOT_FOUND, api.getCollections().getCollection(new GetCollectionRequest().withCollectionName(name)
                .withAuthorizationProvider(token)).getOutcome());
    }

    @Test
    public void linksAreStoredFetchedPreviewedAndBatched() {
        String collection = "links";
        String url = "https://example.com/page";
        // A link is created inside the collection "links" and read back by id within that same
        // collection.
        CreateLinkResponse created = api.getLinks().createLink(new CreateLinkRequest().withCollection(collection)
                .withPayload(new PostLinkRequestModel().withUrl(url)).withAuthorizationProvider(token));
        assertEquals(CREATED, created.getOutcome());
        LinkModel link = created.getPayload().getData();
        GetLinkResponse got = api.getLinks().getLink(new GetLinkRequest().withLinkId(link.getId()).withCollection(collection)
                .withAuthorizationProvider(token));
        assertEquals(url, got.getPayload().getData().getUrl());
        // The preview is asked for by URL alone and must echo the URL.
        GetLinkPreviewResponse preview = api.getLinks().getLinkPreview(new GetLinkPreviewRequest().withUrl(url).withAuthorizationProvider(token));
        assertEquals(OK, preview.getOutcome());
        assertEquals(url, preview.getPayload().getData().getPreview().getUrl());

        // The batch call creates two links at once and must return one record per item.
        CreateLinksResponse batch = api.getBatchLinks().createLinks(new CreateLinksRequest().withCollection(collection)
                .withPayload(new PostLinkBatchRequestModel().withItems(Arrays.asList(
                        new PostLinkBatchRequestModel.ItemModel().withUrl("https://example.com/a"),
                        new PostLinkBatchRequestModel.ItemModel().withUrl("https://example.com/b"))))
                .withAuthorizationProvider(token));
        assertEquals(2, batch.getPayload().getData().size());
        List<String> ids = new ArrayList<>();
        for (LinkModel l : batch.getPayload().getData()) {
            ids.add(l.getId().toString());
        }
        ids.add(link.getId().toString());
        // The batch get takes three link ids as its body, the two batch ones plus the first, and
        // must return all three.
        CreateLinksBatchLinksGetResponse fetched = api.getBatchLinks().createLinksBatchLinksGet(new CreateLinksBatchLinksGetRequest()
                .withCollection(collection).withPayload(ids).withAuthorizationProvider(token));
        assertEquals(OK, fetched.getOutcome());
        assertEquals(3, fetched.getPayload().getData().size());
    }

    // Header form, query form, wrong secret, no token
    @Test
    public void tokensAreAcceptedInHeaderAndQueryAndRefusedOtherwise() throws Exception {
        UUID id = storeBinary(bytes("secret"), "s.txt").getId();
        // The same token must pass both as headers and, through queryOnly, as query parameters
        // alone.
        assertEquals(OK, api.getFiles().getFile(new GetFileRequest().withFileId(id).withAuthorizationProvider(token)).getOutcome());
        assertEquals(OK, api.getFiles().getFile(new GetFileRequest().withFileId(id)
                .withAuthorizationProvider(queryOnly(token))).getOutcome());

        // tokenBuilder grants everything, but the key signing it is not the one the server issued,
        // so the server must refuse with UNAUTHORIZED or FORBIDDEN.
        MediaToken forged = tokenBuilder().build(client.getId(), "not-the-key-this-client-was-given-by-the-server");
        GetFileResponse refused = api.getFiles().getFile(new GetFileRequest().withFileId(id).withAuthorizationProvider(forged));
        assertTrue(refused.getOutcome().toString(), refused.getOutcome() == UNAUTHORIZED || refused.getOutcome() == FORBIDDEN);
        // noAuth supplies no credentials in headers or query, and must also be refused.
        GetFileResponse anonymous = api.getFiles().getFile(new GetFileRequest().withFileId(id).withAuthorizationProvider(noAuth()));
        assertTrue(anonymous.getOutcome().toString(), anonymous.getOutcome() == UNAUTHORIZED || anonymous.getOutcome() == FORBIDDEN);
    }

    // The access claim: one urn per resource and id, each with its actions
    @Test
    public void tokenClaimsNameTheIssuerAndTheAccessEachPermissionGives() throws Exception {
        UUID clientId = UUID.randomUUID();
        UUID fileId = UUID.randomUUID();
        Etag chunk = etag(bytes("claimed"));
        String secret = "a secret of thirty-two bytes or more";
        // Permissions are given on a resource with no id, with a file UUID, with a chunk etag and
        // with a collection name; build signs them with the secret and names clientId as issuer.
        MediaToken built = new MediaToken.Builder()
                .withPermissionTo(MediaTokenPermission.READ, MediaResource.FILE)
                .withPermissionTo(MediaTokenPermission.CREATE, MediaResource.FILE)
                .withPermissionTo(MediaTokenPermission.UPDATE, MediaResource.FILE, fileId)
                .withPermissionTo(MediaTokenPermission.READ, MediaResource.CHUNK)
                .withPermissionTo(MediaTokenPermission.DELETE, MediaResource.CHUNK)
                .withPermissionTo(MediaTokenPermission.READ, MediaResource.CHUNK, chunk)
                .withPermissionTo(MediaTokenPermission.READ, MediaResource.COLLECTION)
                .withPermissionTo(MediaTokenPermission.UPDATE, MediaResource.COLLECTION, "album")
                .withPermissionTo(MediaTokenPermission.CREATE, MediaResource.UPLOAD)
                .build(clientId, secret);
        // The consumer rejects the token unless the issuer equals clientId and the HMAC matches
        // the secret's US-ASCII bytes.
        JwtClaims claims = new JwtConsumerBuilder().setExpectedIssuer(clientId.toString())
                .setVerificationKey(new HmacKey(secret.getBytes(StandardCharsets.US_ASCII))).build().processToClaims(built.getToken());
        // TreeMap keeps the urns sorted, so a failing comparison lists them in order.
        Map<String, Object> access = new TreeMap<>(claims.getClaimValue("access", Map.class));
        Map<String, Object> expected = new TreeMap<>();
        // By this map, READ on FILE and CHUNK without an id uses the urn ending in ":*", while
        // CREATE on FILE, READ on COLLECTION and CREATE on UPLOAD use the bare resource urn; an id
        // is appended after a colon.
        expected.put("urn:filestore:file:*", Collections.singletonList("read"));
        expected.put("urn:filestore:file", Collections.singletonList("create"));
        expected.put("urn:filestore:file:" + fileId, Collections.singletonList("update"));
        // READ and DELETE on CHUNK share one urn and so one entry listing both actions.
        expected.put("urn:filestore:chunk:*", new HashSet<>(Arrays.asList("read", "delete")));
        expected.put("urn:filestore:chunk:" + chunk, Collections.singletonList("read"));
        expected.put("urn:filestore:collection", Collections.singletonList("read"));
        expected.put("urn:filestore:collection:album", Collections.singletonList("update"));
        expected.put("urn:filestore:upload", Collections.singletonList("create"));
        // The chunk:* list becomes a set so the comparison ignores the order of its two actions.
        access.put("urn:filestore:chunk:*", new HashSet<>((List<?>) access.get("urn:filestore:chunk:*")));
        assertEquals(expected, access);

        try {
            // A string id with FILE must be refused as soon as the permission is added, with a
            // message naming COLLECTION; below, an Etag with FILE must be refused naming CHUNK.
            new MediaToken.Builder().withPermissionTo(MediaTokenPermission.READ, MediaResource.FILE, "album");
            fail("a name needs the collection resource");
        } catch (RuntimeException expectedRefusal) {
            assertTrue(expectedRefusal.getMessage().contains("COLLECTION"));
        }
        try {
            new MediaToken.Builder().withPermissionTo(MediaTokenPermission.READ, MediaResource.FILE, chunk);
            fail("an etag needs the chunk resource");
        } catch (RuntimeException expectedRefusal) {
            assertTrue(expectedRefusal.getMessage().contains("CHUNK"));
        }
    }

    // A plain response class gets RequestException on an error status; no error keeps the connection
    @Test
    public void plainResponseClassThrowsRequestException() {
        // A bare OkHttpClient is kept in a variable so its connection pool can be inspected after
        // each call.
        OkHttpClient http = new OkHttpClient();
        OkHttp3CodegenClient codegen = new OkHttp3CodegenClient(http, HttpUrl.parse(baseUrl), "tests");
        // The file id is random, so the server answers 404.
        OkHttp3ClientRequest request = codegen.createRequest(ClientHttpMethod.GET, "/file/{fileId}", token);
        request.setPathParameter("fileId", UUID.randomUUID());
        try {
            // Plain is not a CodegenResponse, so the 404 must come back as a RequestException
            // carrying status 404.
            codegen.call(UUID.randomUUID(), request, Plain.class);
            fail("expected RequestException");
        } catch (RequestException e) {
            assertEquals(404, e.getStatusCode());
        }
        // One idle connection in the pool means the failed response was closed and its connection
        // returned for reuse.
        assertEquals(1, http.connectionPool().idleConnectionCount());
        // Through MediaApi on the same codegen client the same 404 becomes a NOT_FOUND outcome,
        // and the pool must still hold one idle connection, so the earlier connection was reused
        // and none was left open.
        GetFileResponse missing = new MediaApi(codegen).getFiles().getFile(new GetFileRequest().withFileId(UUID.randomUUID())
                .withAuthorizationProvider(token));
        assertEquals(NOT_FOUND, missing.getOutcome());
        assertEquals(1, http.connectionPool().idleConnectionCount());
    }

    // Every operation's SignedUrl twin: the URL, fetched as it is, does what the direct call does.
    @Test
    public void signedUrlsWorkWhenFetchedAsTheyAre() throws Exception {
        // Each signed URL is built with the token and then fetched by a bare OkHttpClient with no
        // credentials, so the URL alone must authorize the request.
        byte[] body = bytes("signed content");
        UUID id = storeBinary(body, "signed.txt").getId();
        OkHttpClient plain = new OkHttpClient();
        String binaryUrl = api.getFiles().getFileBinarySignedUrl(new GetFileBinaryRequest().withFileId(id).withAuthorizationProvider(token));
        try (Response r = plain.newCall(new Request.Builder().url(binaryUrl).build()).execute()) {
            assertEquals(200, r.code());
            assertArrayEquals(body, r.body().bytes());
        }
        String headUrl = api.getFiles().existsFileBinarySignedUrl(new ExistsFileBinaryRequest().withFileId(id).withAuthorizationProvider(token));
        // The exists URL is fetched with HEAD, matching the existence check it was built from.
        try (Response r = plain.newCall(new Request.Builder().url(headUrl).head().build()).execute()) {
            assertEquals(200, r.code());
        }
        String metaUrl = api.getFiles().getFileSignedUrl(new GetFileRequest().withFileId(id).withAuthorizationProvider(token));
        try (Response r = plain.newCall(new Request.Builder().url(metaUrl).build()).execute()) {
            assertEquals(200, r.code());
            // The metadata URL returns the file record, which must contain the file's id.
            assertTrue(r.body().string().contains(id.toString()));
        }
        // A signed URL for a random file id still yields 404, so signing does not change the
        // outcome for a missing file.
        String missingUrl = api.getFiles().getFileBinarySignedUrl(new GetFileBinaryRequest().withFileId(UUID.randomUUID())
                .withAuthorizationProvider(token));
        try (Response r = plain.newCall(new Request.Builder().url(missingUrl).build()).execute()) {
            assertEquals(404, r.code());
        }
    }

    // Timeout, interceptors and network interceptors reach the HTTP client
    @Test
    public void builderSettingsReachTheHttpClient() throws Exception {
        AtomicInteger app = new AtomicInteger();
        AtomicInteger net = new AtomicInteger();
        // Each interceptor counts the calls it sees and passes the request on unchanged.
        Interceptor appInterceptor = chain -> {
            app.incrementAndGet();
            return chain.proceed(chain.request());
        };
        Interceptor netInterceptor = chain -> {
            net.incrementAndGet();
            return chain.proceed(chain.request());
        };
        MediaApi intercepted = new MediaApi(builder().withInterceptors(Collections.singletonList(appInterceptor))
                .withNetworkInterceptors(Collections.singletonList(netInterceptor)).build());
        intercepted.getClients().getClient(new GetClientRequest().withClientId(client.getId().toString()).withAuthorizationProvider(token));
        // One getClient call must reach each interceptor exactly once, which shows both lists were
        // installed and no retry or redirect ran.
        assertEquals(1, app.get());
        assertEquals(1, net.get());

        // The socket completes connections at the operating system level but nothing ever answers,
        // so a call to it can only end by timing out.
        try (ServerSocket silent = new ServerSocket(0)) {
            String silentUrl = "http://localhost:" + silent.getLocalPort();
            MediaApi slow = new MediaApi(new OkHttp3CodegenClient.Builder("java", "tests", "1.0", silentUrl).withTimeout(300).build());
            long start = System.nanoTime();
            try {
                slow.getFiles().getFile(new GetFileRequest().withFileId(UUID.randomUUID()).withAuthorizationProvider(token));
                fail("expected a timeout");
            } catch (RuntimeException e) {
                // The failure surfaces as a RuntimeException whose cause is the IOException of the
                // timeout.
                assertTrue(e.getCause() instanceof IOException);
            }
            // Ending within five seconds, below OkHttp's ten-second default, shows the timeout of
            // 300 given to the builder was applied.
            assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(5));
        }
    }

    // cancel(request) and cancelAll stop calls in flight
    @Test
    public void cancelAndCancelAllStopCallsInFlight() throws Exception {
        // Two threads: one accepts connections on the silent socket in a loop, the other runs the
        // call that will hang.
        ExecutorService pool = Executors.newFixedThreadPool(2);
        List<Socket> accepted = Collections.synchronizedList(new ArrayList<>());
        try (ServerSocket silent = new ServerSocket(0)) {
            pool.submit((Callable<Void>) () -> {
                while (true) {
                    // Accepted sockets are kept open and never answered; their count also tells
                    // how many calls have connected.
                    accepted.add(silent.accept());
                }
            });
            // With timeout 0 the calls are expected to hang until cancelled; otherwise
            // assertCancelled's five-second wait would not tell cancellation apart from a timeout.
            OkHttp3CodegenClient codegen = new OkHttp3CodegenClient.Builder("java", "tests", "1.0",
                    "http://localhost:" + silent.getLocalPort()).withTimeout(0).build();
            MediaApi hanging = new MediaApi(codegen);

            // The request object is kept because cancel is given this same object to find its
            // call.
            GetFileRequest one = new GetFileRequest().withFileId(UUID.randomUUID()).withAuthorizationProvider(token);
            Future<?> first = pool.submit(() -> hanging.getFiles().getFile(one));
            // Waiting until the connection is accepted makes sure the call is in flight before it
            // is cancelled.
            waitForCalls(accepted, 1);
            codegen.cancel(one);
            assertCancelled(first);

            Future<?> second = pool.submit(() -> hanging.getFiles().getFile(
                    new GetFileRequest().withFileId(UUID.randomUUID()).withAuthorizationProvider(token)));
            waitForCalls(accepted, 2);
            // cancelAll must reach the second call even though its request object was never kept.
            codegen.cancelAll();
            assertCancelled(second);
        } finally {
            // The ServerSocket is closed when the try block ends, before this block runs, which
            // makes accept throw and ends the accept loop; shutdownNow then stops the pool and the
            // accepted sockets are closed here.
            pool.shutdownNow();
            for (Socket s : accepted) {
                s.close();
            }
        }
    }

    /** A response class that is not a CodegenResponse. */
    public static class Plain {
        public Plain() {
        }
    }

    /**
     * Polls every 50 ms, up to 100 times or about five seconds, until n connections are accepted,
     * then asserts exactly n and waits 100 ms more before the caller cancels.
     */
    private static void waitForCalls(List<Socket> accepted, int n) throws InterruptedException {
        for (int i = 0; i < 100 && accepted.size() < n; i++) {
            Thread.sleep(50);
        }
        assertEquals(n, accepted.size());
        Thread.sleep(100);
    }

    /**
     * Waits up to five seconds for the cancelled call; the Future wraps the call's
     * RuntimeException in an ExecutionException, and that exception's cause must be an
     * IOException, while a TimeoutException means the call never ended.
     */
    private static void assertCancelled(Future<?> call) throws InterruptedException {
        try {
            call.get(5, TimeUnit.SECONDS);
            fail("expected the call to fail");
        } catch (ExecutionException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause().getCause() instanceof IOException);
        } catch (TimeoutException e) {
            fail("the call was not cancelled");
        }
    }

    /**
     * Reads the static baseUrl, so it only works after startServer has set it.
     */
    private static OkHttp3CodegenClient.Builder builder() {
        return new OkHttp3CodegenClient.Builder("java", "tests", "1.0", baseUrl);
    }

    /**
     * Creates a client with no authorization provider and returns its record, id and key included;
     * any outcome but CREATED fails the test.
     */
    private static ClientModel.DataModel register() {
        CreateClientResponse created = api.getClients().createClient(new CreateClientRequest().withPayload(new CreateClientModel()
                .withDetails(new CreateClientModel.DetailsModel().withName("test").withDescription("MediaApiTest"))));
        assertEquals(CREATED, created.getOutcome());
        return created.getPayload().getData();
    }

    /**
     * Adds each permission on each resource without an id, giving a token that allows every
     * operation on every resource kind; nothing is signed until build.
     */
    private static MediaToken.Builder tokenBuilder() {
        MediaToken.Builder builder = new MediaToken.Builder();
        for (MediaResource resource : MediaResource.values()) {
            for (MediaTokenPermission permission : MediaTokenPermission.values()) {
                builder.withPermissionTo(permission, resource);
            }
        }
        return builder;
    }

    /**
     * Signs the all-permission builder with the client's id and its server-issued key, so the
     * server accepts the token for that client.
     */
    private static MediaToken tokenFor(ClientModel.DataModel registered) {
        return tokenBuilder().build(registered.getId(), registered.getKey());
    }

    /** The same token, offered only as query parameters. */
    private static ClientAuthorization queryOnly(MediaToken t) {
        // Null headers leave the token only in the query; the URL-signing parameters are passed
        // through as well.
        return new ClientAuthorization() {
            public Map<String, List<String>> getAuthorizationHeaders() {
                return null;
            }

            public Map<String, List<String>> getAuthorizationQueryParameters() {
                return t.getAuthorizationQueryParameters();
            }

            public Map<String, List<String>> getUrlSigningQueryParameters() {
                return t.getUrlSigningQueryParameters();
            }
        };
    }

    /**
     * An empty header map and null query maps, so the request carries no credentials at all.
     */
    private static ClientAuthorization noAuth() {
        return new ClientAuthorization() {
            public Map<String, List<String>> getAuthorizationHeaders() {
                return Collections.emptyMap();
            }

            public Map<String, List<String>> getAuthorizationQueryParameters() {
                return null;
            }

            public Map<String, List<String>> getUrlSigningQueryParameters() {
                return null;
            }
        };
    }

    /**
     * Stores bytes as a new file with no content type, asserts CREATED and returns the file record
     * with its id.
     */
    private static FileModel.DataModel storeBinary(byte[] bytes, String name) {
        CreateFileBinaryResponse r = api.getFiles().createFileBinary(new CreateFileBinaryRequest()
                .withPayload(new ByteArrayInputStream(bytes)).withName(name).withAuthorizationProvider(token));
        assertEquals(CREATED, r.getOutcome());
        return r.getPayload().getData();
    }

    /**
     * Stores a chunk under the etag computed from its own body, so hash and length match; any
     * non-success outcome fails the test.
     */
    private static void putChunk(byte[] body) throws Exception {
        UpdateChunkResponse r = api.getChunks().updateChunk(new UpdateChunkRequest().withEtag(etag(body))
                .withPayload(new ByteArrayInputStream(body)).withAuthorizationProvider(token));
        assertTrue(r.getOutcome().toString(), is2xx(r.getOutcome()));
    }

    /**
     * createUpload's data is a list; the id of its first upload is used.
     */
    private static UUID newUpload() {
        CreateUploadResponse r = api.getUploads().createUpload(new CreateUploadRequest().withAuthorizationProvider(token));
        assertEquals(CREATED, r.getOutcome());
        return r.getPayload().getData().get(0).getId();
    }

    /**
     * Fetches one page of at most two items; a null startKey asks for the first page.
     */
    private static GetCollectionItemsResponseModel.DataModel items(String name, String startKey) {
        GetCollectionItemsResponse r = api.getCollections().getCollectionItems(new GetCollectionItemsRequest()
                .withCollectionName(name).withLimit(2).withInclusiveStartKey(startKey).withAuthorizationProvider(token));
        assertEquals(OK, r.getOutcome());
        return r.getPayload().getData();
    }

    private static byte[] read(UUID id) throws IOException {
        return readAs(token, id);
    }

    /**
     * Fetches the file's bytes with the given token, asserts OK and drains the stream.
     */
    private static byte[] readAs(MediaToken t, UUID id) throws IOException {
        GetFileBinaryResponse r = api.getFiles().getFileBinary(new GetFileBinaryRequest().withFileId(id).withAuthorizationProvider(t));
        assertEquals(OK, r.getOutcome());
        return drain(r.getPayload());
    }

    /**
     * Only these four statuses count as success.
     */
    private static boolean is2xx(ClientResponseStatus outcome) {
        return outcome == OK || outcome == CREATED || outcome == ACCEPTED || outcome == NO_CONTENT;
    }

    /**
     * SHA-1 of the body as lowercase hex, two digits per byte, paired with the body's length; %02x
     * on a negative byte adds 256, so -1 prints as ff, and the 12-byte "first chunk;" gives a
     * 40-character hash with length 12.
     */
    private static Etag etag(byte[] body) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(body)) {
            hex.append(String.format("%02x", b));
        }
        return new Etag(hex.toString(), body.length);
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        // copyOf pads a with zeros to the total length and arraycopy fills the tail with b; two
        // 12-byte arrays give 24 bytes.
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /**
     * Reads the stream in 4096-byte blocks until -1 and closes it even on failure; an empty stream
     * gives an empty array.
     */
    private static byte[] drain(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = is.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static byte[] png(int w, int h) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image starts all black; its PNG bytes are what the tests compare
        // stored content with.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
