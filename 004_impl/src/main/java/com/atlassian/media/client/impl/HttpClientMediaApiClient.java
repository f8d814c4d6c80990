/*
 * Implements the media service client on top of Apache HttpClient. Each public operation builds a
 * request from a MediaApiRoute URL and the configured endpoint, attaches credentials, runs it on
 * the shared CloseableHttpClient and turns the HTTP response into an Either of Failure or Success.
 * Calls made for a client identity are signed by signedRequest with a JWT that carries access-URN
 * claims. Client lookup and picker-token calls go through signedAsapRequest and the optional ASAP
 * provider instead. translateResponse is the common status check, and the single Jackson mapper
 * built at construction handles all JSON in and out; close() shuts down the shared client.
 */
package com.atlassian.media.client.impl;

import com.atlassian.fugue.Either;
import com.atlassian.fugue.Maybe;
import com.atlassian.fugue.Option;
import com.atlassian.fugue.Pair;
import com.atlassian.media.client.MediaApiRoute;
import com.atlassian.media.client.api.AsapTokenProvider;
import com.atlassian.media.client.api.CreateFileConditions;
import com.atlassian.media.client.api.CreateFileOptions;
import com.atlassian.media.client.api.Failure;
import com.atlassian.media.client.api.FileImageParams;
import com.atlassian.media.client.api.MediaApiClient;
import com.atlassian.media.client.api.RenameFilesBatchRequest;
import com.atlassian.media.client.api.RenameFilesBatchResponse;
import com.atlassian.media.client.api.Success;
import com.atlassian.media.client.api.entity.ArtifactType;
import com.atlassian.media.client.api.entity.ByteRange;
import com.atlassian.media.client.api.entity.ChunkETag;
import com.atlassian.media.client.api.entity.ClientDetail;
import com.atlassian.media.client.api.entity.ClientIdentity;
import com.atlassian.media.client.api.entity.CollectionItem;
import com.atlassian.media.client.api.entity.CollectionItemAction;
import com.atlassian.media.client.api.entity.CollectionItemFile;
import com.atlassian.media.client.api.entity.CollectionItemFileWithDetails;
import com.atlassian.media.client.api.entity.CollectionItemType;
import com.atlassian.media.client.api.entity.CollectionItems;
import com.atlassian.media.client.api.entity.CollectionModifications;
import com.atlassian.media.client.api.entity.Entity;
import com.atlassian.media.client.api.entity.EntityResult;
import com.atlassian.media.client.api.entity.FileDetails;
import com.atlassian.media.client.api.entity.HashAlgorithm;
import com.atlassian.media.client.api.entity.Upload;
import com.atlassian.media.client.api.entity.UserCredentialsForPicker;
import com.atlassian.media.client.util.AuthenticationUtil;
import com.atlassian.media.client.util.ClientIdentityDeserializer;
import com.atlassian.media.client.util.CollectionFilesData;
import com.atlassian.media.client.util.DigestUtils;
import com.atlassian.media.client.util.EntityDeserializer;
import com.atlassian.media.client.util.JacksonDeserializationMixins;
import com.atlassian.media.client.util.PercentEncoder;
import com.atlassian.media.client.util.UrnHelper;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.annotation.Nullable;
import javax.annotation.WillNotClose;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.Version;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.module.SimpleModule;
import org.codehaus.jackson.map.ser.std.ToStringSerializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.atlassian.media.client.impl.MediaApiUtils.mapOf;
import static com.atlassian.media.client.impl.MediaApiUtils.requireNonNulls;

/**
 * HTTP and I/O problems come back as Either values rather than exceptions. Null arguments, an
 * out-of-range collection limit and an unparsable download URI still throw.
 */
public class HttpClientMediaApiClient implements MediaApiClient {
    private static final Logger log = LoggerFactory.getLogger(HttpClientMediaApiClient.class);
    /**
     * Both signing paths put their bearer token under this one header name.
     */
    public static final String AUTHORIZATION_HEADER = "Authorization";

    private final CloseableHttpClient client;
    private final String endpoint;
    /**
     * Built once by initializeJsonMapper and used for every JSON request body and response body in
     * the class.
     */
    private final ObjectMapper mapper;

    /**
     * Only the ASAP-signed calls, temporaryFindOrCreateClient and mediaPickerUserToken, read this.
     * When it is empty those calls return a failure without sending anything.
     */
    private Option<AsapTokenProvider> asapTokenProvider;

    /**
     * Package-private, so instances are created from within this package. Endpoint and client are
     * checked for null here, and the endpoint string is the base passed to every
     * MediaApiRoute.getUrl call.
     */
    HttpClientMediaApiClient(String endpoint, CloseableHttpClient httpClient,
                             Option<AsapTokenProvider> asapTokenProvider) {
        this.endpoint = Objects.requireNonNull(endpoint);
        this.client = Objects.requireNonNull(httpClient);
        this.mapper = initializeJsonMapper();

        this.asapTokenProvider = asapTokenProvider;
    }

    /**
     * Configures the shared mapper. The two enum-like types are written with toString, Entity and
     * ClientIdentity get custom deserializers, and mixin classes supply JSON annotations for the
     * listed types.
     */
    private static ObjectMapper initializeJsonMapper() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.registerModule(new SimpleModule("Media API-client-core", Version.unknownVersion())
                .addSerializer(CollectionItemType.class, ToStringSerializer.instance)
                .addSerializer(CollectionItemAction.Action.class, ToStringSerializer.instance)
                .addDeserializer(Entity.class, new EntityDeserializer())
                .addDeserializer(ClientIdentity.class, new ClientIdentityDeserializer())
        );

        // Unknown JSON properties are ignored, so extra fields in a server reply do not make
        // parsing fail. without returns a separate config object, which is why it must be
        // installed on the mapper below.
        DeserializationConfig deserializationConfig = mapper.getDeserializationConfig()
                .without(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES);

        // Add deserialization mixins
        deserializationConfig.addMixInAnnotations(CollectionItemFileWithDetails.class,
                JacksonDeserializationMixins.CollectionItemFileWithDetailsJson.class);
        deserializationConfig.addMixInAnnotations(FileDetails.class,
                JacksonDeserializationMixins.FileDetailsJson.class);
        deserializationConfig.addMixInAnnotations(CollectionItem.class,
                JacksonDeserializationMixins.CollectionItemJson.class);
        deserializationConfig.addMixInAnnotations(CollectionItems.class,
                JacksonDeserializationMixins.CollectionItemsJson.class);
        deserializationConfig.addMixInAnnotations(UserCredentialsForPicker.class,
                JacksonDeserializationMixins.UserCredentialsForPickerJson.class);

        // Installing the modified config is what makes both the relaxed unknown-property rule and
        // the mixins added above take effect.
        mapper.setDeserializationConfig(deserializationConfig);

        return mapper;
    }

    /**
     * GETs the metadata of one file with a JWT granting read access to that file only, and parses
     * a 200 body into an Entity.
     */
    @Override
    public Either<Failure, Success<Entity>> getFile(ClientIdentity identity, String fileId) {
        Objects.requireNonNull(identity);
        Objects.requireNonNull(fileId);
        log.debug("Retrieving metadata for file with id {}", fileId);
        try {
            // signedRequest runs before execute, so a fresh token is generated for every call.
            return client.execute(signedRequest(new HttpGet(MediaApiRoute.GET_FILE_METADATA.getUrl(endpoint, fileId)),
                                                identity, UrnHelper.toReadFile(fileId)),
                                  this::handleEntityResponse);
        } catch (IOException exc) {
            // client.execute throws IOException for connection errors and also rethrows
            // IOExceptions from inside the handler, such as a JSON body Jackson cannot parse. A
            // malformed reply therefore also shows up as TRANSPORT_ERROR.
            return Either.left(
                Failure.builder(Failure.Reason.TRANSPORT_ERROR)
                    .cause(exc)
                    .build());
        }
    }

    /**
     * Same as getFile but addressed through a collection. The collection id is percent-encoded
     * into the path, and the token claims read access on the collection rather than on the file.
     */
    @Override
    public Either<Failure, Success<Entity>> getFileFromCollection(ClientIdentity identity, String fileId, String collectionId) {
        Objects.requireNonNull(identity);
        Objects.requireNonNull(fileId);
        log.debug("Retrieving metadata for file with id {} from collection with id {}", fileId, collectionId);
        try {
            return client.execute(signedRequest(new HttpGet(
                    MediaApiRoute.GET_FILE_METADATA_FROM_COLLECTION.getUrl(endpoint, fileId, PercentEncoder.percentEncode(collectionId))),
                                                identity, UrnHelper.toReadCollection(collectionId)),
                                  this::handleEntityResponse);
        } catch (IOException exc) {
            return Either.left(
                    Failure.builder(Failure.Reason.TRANSPORT_ERROR)
                            .cause(exc)
                            .build());
        }
    }

    /**
     * Shared handler for metadata reads. translateResponse decides the status before any parsing:
     * 200 is success, 404 becomes FILE_NOT_FOUND and anything else BAD_STATUS.
     */
    private Either<Failure, Success<Entity>> handleEntityResponse(HttpResponse response) throws IOException {
        return translateResponse(response, HttpStatus.SC_OK,
                new ResultMapper<Entity>() {
                    @Override
                    public Entity apply(HttpResponse response) throws IOException {
                        return mapper.readValue(response.getEntity().getContent(), Entity.class);
                    }
                });
    }

    /**
     * POSTs {"name": collectionId} and expects 201 Created. Any other status, including 200, is
     * reported as BAD_STATUS.
     */
    @Override
    public Either<Failure, Success<Void>> createCollection(
        final ClientIdentity identity, final String collectionId
    ) {
        Objects.requireNonNull(identity);
        Objects.requireNonNull(collectionId);
        try {
            HttpPost createMethod =
                new HttpPost(MediaApiRoute.CREATE_COLLECTION.getUrl(endpoint));
            final StringEntity body =
                toJson(MediaApiUtils.mapOf("name", collectionId));
            createMethod.setEntity(body);
            // The result mapper returns null because only the status matters, so a success carries
            // a null Void result.
            return client.execute(
                signedRequest(createMethod, identity, UrnHelper.toCreateCollection(collectionId)),
                response ->
                    translateResponse(response, HttpStatus.SC_CREATED, resp -> null)

            );
        } catch (IOException exc) {
            return Either.left(
                Failure.builder(Failure.Reason.TRANSPORT_ERROR)
                    .cause(exc)
                    .build()
            );
        }
    }

    /**
     * PUTs the modifications as JSON to the percent-encoded collection path and requires 200. The
     * token must cover the collection update and read access to every file being inserted.
     */
    @Override
    public Either<Failure, Success<Void>> updateCollectionItems(
        final ClientIdentity identity, final String collectionId,
        final CollectionModifications modifications
    ) {
        Objects.requireNonNull(identity);
        Objects.requireNonNull(collectionId);
        Objects.requireNonNull(modifications);
        try {
            HttpPut updateMethod =
                new HttpPut(MediaApiRoute.UPDATE_COLLECTION
                    .getUrl(endpoint, PercentEncoder.percentEncode(collectionId)));
            final StringEntity body = toJson(modifications);
            updateMethod.setEntity(body);


            // Only INSERT actions whose item is a file add a claim. For example, inserting files a
            // and b plus any non-INSERT action on file c yields the claims read a, read b, then
            // update collection.
            Stream<Pair<String, List<String>>> readFilesClaims = modifications.getActions()
                .stream()
                .filter(action -> action.getAction() == CollectionItemAction.Action.INSERT)
                .map(CollectionItemAction::getItem)
                .filter(item -> item.getType() == CollectionItemType.FILE && item instanceof CollectionItemFile)
                .map(CollectionItemFile.class::cast)
                .map(CollectionItemFile::getId)
                .map(UrnHelper::toReadFile);
            Stream<Pair<String, List<String>>> allClaims = Stream.concat(readFilesClaims,
                    Stream.of(UrnHelper.toUpdateCollection(collectionId)));

            // The list is copied into a raw Pair array to match the varargs of signedRequest. The
            // array is never empty, because the update-collection claim is always appended.
            Pair<String, List<String>>[] claimsArray = allClaims.collect(Collectors.toList()).toArray(new Pair[0]);

            return client.execute(signedRequest(updateMethod, identity, claimsArray),
                response -> translateResponse(response, HttpStatus.SC_OK, resp -> null)
            );
        } catch (IOException exc) {
            return Either.left(
                Failure.builder(Failure.Reason.TRANSPORT_ERROR)
                    .cause(exc)
                    .build()
            );
        }
    }

    /**
     * Reads one page of collection items. A limit outside 1 to 100 throws IllegalArgumentException
     * before any request is made; a defined startKey resumes the listing from that key
     * inclusively.
     */
    @Override
    public Either<Failure, Success<CollectionItems>> getCollectionItems(
        final ClientIdentity identity, final String collectionId,
        final int limit, final Option<String> startKey
    ) {
        Objects.requireNonNull(identity);
        Objects.requireNonNull(collectionId);
        Objects.requireNonNull(startKey);
        Preconditions.checkArgument(limit > 0 && limit <= 100, "limit must be in range [1,100]");
        try {
            URIBuilder builder = new URIBuilder(MediaApiRoute.GET_COLLECTION_ITEMS
                    .getUrl(endpoint, PercentEncoder.percentEncode(collectionId)));
            builder.addParameter("limit", String.valueOf(limit));
            // Asks the server for minimal item details only.
            builder.addParameter("details", "minimal");
            if (startKey.isDefined()) {
                builder.addParameter("inclusiveStartKey", startKey.get());
            }
            // URIBuilder encodes the query values. A malformed route URL raises
            // URISyntaxException, which is reported as TRANSPORT_ERROR below.
            HttpGet itemsMethod = new HttpGet(builder.build());
            Either<Failure, Success<CollectionFilesData>> collectionFilesData =
                client.execute(
                    signedRequest(itemsMethod, identity, UrnHelper.toReadCollection(collectionId)),
                    response ->
                        translateResponse(response, HttpStatus.SC_OK,
                            resp -> mapper.readValue(response.getEntity().getContent(), CollectionFilesData.class))
                );
            // The reply is parsed as a CollectionFilesData wrapper and unwrapped here, so callers
            // receive only its data. Failures pass through unchanged.
            return collectionFilesData.map(success -> new Success<>(success.getResult().getData()));
        } catch (IOException | URISyntaxException exc) {
            return Either.left(
                Failure.builder(Failure.Reason.TRANSPORT_ERROR)
                    .cause(exc)
                    .build()
            );
        }
    }

    /**
     * Streams the input as application/octet-stream. IOExceptions are handled inside createFile,
     * so this method needs no try block of its own.
     */
    @Override
    public Either<Failure, Success<Entity>> uploadFile(ClientIdentity identity, InputStream file,
                                                       @Nullable String name) {
        Objects.requireNonNull(identity);
        Objects.requireNonNull(file);
        log.debug("Uploading file with name {}", name);
        final HttpPost uploader;
        // A null name selects the route without a name. Otherwise the name is percent-encoded into
        // the path.
        if (name == null) {
            uploader = new HttpPost(MediaApiRoute.POST_FILE_BINARY.getUrl(endpoint));
        } else {
            uploader =  new HttpPost(MediaApiRoute.POST_FILE_BINARY_WITH_NAME.getUrl(endpoint, PercentEncoder.percentEncode(name)));
        }

        uploader.setEntity(new InputStreamEntity(file, ContentType.APPLICATION_OCTET_STREAM));
        // createFile executes the request and expects 201; the token only grants file creation.
        return createFile(signedRequest(uploader, identity, UrnHelper.toCreateFile()));
    }

    /**
     * Convenience overload for a whole-file download with no Range header.
     */
    @Override
    public Either<Failure, Success<EntityResult>> downloadOriginalFile(
        ClientIdentity identity, String fileId
    ) {
        return downloadOriginalFile(
            Objects.requireNonNull(identity), Objects.requireNonNull(fileId), null);
    }

    /**
     * Downloads the stored binary. A non-null range adds a Range header, and a 206 Partial Content
     * reply is then accepted as well as 200.
     */
    @Override
    public Either<Failure, Success<EntityResult>> downloadOriginalFile(
        ClientIdentity identity, String fileId, @Nullable ByteRange range
    ) {
        Objects.requireNonNull(identity);
        Objects.requireNonNull(fileId);
        log.debug("Downloading original file with id {}", fileId);
        return downloadFile(
            identity, MediaApiRoute.GET_FILE_BINARY.getUrl(endpoint, fileId), fileId, range, null);
    }

    /**
     * Whole-artifact overload that passes a null range.
     */
    @Override
    public Either<Failure, Success<EntityResult>> downloadArtifact(ClientIdentity identity,
                                                                   String fileId, ArtifactType artifactType) {
        return downloadArtifact(Objects.requireNonNull(identity), Objects.requireNonNull(fileId),
                                Objects.requireNonNull(artifactType), null);
    }

    /**
     * The artifact type supplies the file-name segment of the path. Claims and accepted statuses
     * are the same as for downloadOriginalFile.
     */
    @Override
    public Either<Failure, Success<EntityResult>> downloadArtifact(ClientIdentity identity,
                                                                   String fileId, ArtifactType artifactType, @Nullable ByteRange range) {
        Objects.requireNonNull(identity);
        Objects.requireNonNull(fileId);
        Objects.requireNonNull(artifactType);
        log.debug("Downloading an artifact of type {}, file Id: {}", artifactType, fileId);

        return downloadFile(identity, MediaApiRoute.GET_ARTIFACT_BINARY.getUrl(endpoint, fileId, artifactType.getFileName()),
                            fileId, range, null);
    }

    /**
     * Packs the arguments into FileImageParams and delegates, so both overloads share one request
     * path.
     */
    @Override
    public Either<Failure, Success<EntityResult>> getFileImage(
        ClientIdentity identity, String fileId, @Nullable Integer width, @Nullable Integer height
    ) {
        return getFileImage(
            FileImageParams.builder(identity, fileId).width(width).height(height).build());
    }

    /**
     * Only the width, height and mode that are present become query parameters; for example, width
     * 200 with no height or mode gives ?width=200. Range is always null here, so image fetches are
     * never partial.
     */
    @Override
    public Either<Failure, Success<EntityResult>> getFileImage(FileImageParams fileImageParams) {
        String fileId = fileImageParams.getFileId();
        log.debug("Downloading image, file Id: {}", fileId);
        Map<String, Object> params = new HashMap<>();
        // Values are stored as strings, so downloadFile can add them with toString unchanged.
        fileImageParams.getWidth().ifPresent(width -> params.put("width", String.valueOf(width)));
        fileImageParams.getHeight().ifPresent(height -> params.put("height", String.valueOf(height)));
        fileImageParams.getImageMode()
                .ifPresent(imageMode -> params.put("mode", imageMode.parameterValue()));
        return downloadFile(
                fileImageParams.getIdentity(), MediaApiRoute.GET_FILE_IMAGE.getUrl(endpoint, fileId), fileId, null, params);
    }

    /**
     * Sends DELETE and requires 200; the token grants delete on that file only.
     */
    @Override
    public Either<Failure, Success<Void>> deleteFile(ClientIdentity identity, String fileId) {
        Objects.requireNonNull(identity);
        Objects.requireNonNull(fileId);
        log.debug("Deleting file with id {}", fileId);
        // The delete targets the same URL as the metadata read; only the HTTP method differs.
        HttpDelete method = new HttpDelete(MediaApiRoute.GET_FILE_METADATA.getUrl(endpoint, fileId));
        try {

            return client.execute(
                signedRequest(method, identity, UrnHelper.toDeleteFile(fileId)),
                new ResponseHandler<Either<Failure, Success<Void>>>() {
                    @Override
                    public Either<Failure, Success<Void>> handleResponse(HttpResponse response) throws IOException {
                        return translateResponse(response, HttpStatus.SC_OK,
                                                 new ResultMapper<Void>() {
                                                     @Override
                                                     public Void apply(HttpResponse t)
                                                         throws IOException {
                                                         return null;
                                                     }
                                                 });
                    }
                });
        } catch (IOException exc) {
            return Either.left(
                Failure.builder(Failure.Reason.TRANSPORT_ERROR)
                    .cause(exc)
                    .build());
        }
    }

    /**
     * Asks the server to copy a file. The body names the source id, and the token must allow
     * reading that file and creating a new one.
     */
    @Override
    public Either<Failure, Success<Entity>> copyFile(ClientIdentity identity, String fileId) {
        Objects.requireNonNull(identity);
        Objects.requireNonNull(fileId);
        log.debug("Creating a copy of file with Id {}", fileId);
        HttpPost method = new HttpPost(MediaApiRoute.COPY_FILE.getUrl(endpoint));
        try {
            method.setEntity(toJson(MediaApiUtils.mapOf("id", fileId)));
        } catch (IOException exc) {
            // A body that cannot be serialised is reported as SERIALIZATION_ERROR without any
            // request being sent.
            return Either.left(
                Failure.builder(Failure.Reason.SERIALIZATION_ERROR)
                    .cause(exc)
                    .build());
        }
        return createFile(
            signedRequest(method, identity, UrnHelper.toReadFile(fileId), UrnHelper.toCreateFile())
        );
    }

    /**
     * Registers a new client identity. This request carries no Authorization header, and a 201
     * body is parsed into the new ClientIdentity.
     */
    @Override
    public Either<Failure, Success<ClientIdentity>> registerClient(String name, String description) {
        Objects.requireNonNull(name);
        Objects.requireNonNull(description);
        log.debug("Registering a new client of Media API with name: {}", name);
        HttpPost method = new HttpPost(MediaApiRoute.POST_CLIENT_IDENTITY.getUrl(endpoint));
        try {
            StringEntity content = toJson(new ClientDetail(name, description));
            // Replaces the content type that toJson set and drops its charset parameter; the body
            // bytes are still UTF-8.
            content.setContentType("application/json");
            method.setEntity(content);
        } catch (IOException exc) {
            return Either.left(
                Failure.builder(Failure.Reason.SERIALIZATION_ERROR)
                    .cause(exc)
                    .build());
        }

        try {
            return client.execute(
                method,
                new ResponseHandler<Either<Failure, Success<ClientIdentity>>>() {
                    @Override
                    public Either<Failure, Success<ClientIdentity>> handleResponse(
                        final HttpResponse response)
                        throws IOException {
                        return translateResponse(response, HttpStatus.SC_CREATED,
                                                 new ResultMapper<ClientIdentity>() {
                                                     @Override
                                                     public ClientIdentity apply(
                                                         HttpResponse t)
                                                         throws IOException {
                                                         // Reads from the outer response rather than from t.
                                                         // translateResponse passes that same response object
                                                         // to apply, so the two are identical.
                                                         return mapper.readValue(
                                                             response.getEntity().getContent(),
                                                             ClientIdentity.class);
                                                     }
                                                 });
                    }
                });
        } catch (IOException exc) {
            return Either.left(
                Failure.builder(Failure.Reason.TRANSPORT_ERROR).cause(exc).build());
        }
    }

    /**
     * Finds or creates a client for the given identifiers. All three values travel as custom
     * claims in an ASAP token, and the POST has no body.
     */
    @Override
    public Either<Failure, Success<ClientIdentity>> temporaryFindOrCreateClient(
            String cloudId,
            String activationId,
            String context) {
        Objects.requireNonNull(cloudId);
        Objects.requireNonNull(activationId);
        Objects.requireNonNull(context);
        log.debug(
                "Finding or creating a new client of Media API with cloudId: {}, activationId: {} context: {}",
                cloudId, activationId, context);

        // The request is unsigned at this point; signedAsapRequest adds both headers only if a
        // token can be built.
        HttpPost request = new HttpPost(MediaApiRoute.TEMPORARY_MIGRATION_POST_CLIENT_IDENTITY.getUrl(endpoint));

        Either<Failure, HttpRequestBase> signedRequest = signedAsapRequest(request, ImmutableMap.<String, Object>builder()
                .put("cloudId", cloudId)
                .put("activationId", activationId)
                .put("context", context)
                .build());

        // flatMap sends the request only when signing succeeded. A missing ASAP provider or a
        // failed token build is returned as is.
        return signedRequest.flatMap(this::executeClientCreationRequest);
    }

    /**
     * Expects 201 and parses the body into a ClientIdentity with the shared mapper.
     */
    private Either<Failure, Success<ClientIdentity>> executeClientCreationRequest(HttpRequestBase request) {
        try {
            return client.execute(
                    request,
                    response -> translateResponse(response, HttpStatus.SC_CREATED,
                            (resp) -> mapper.readValue(resp.getEntity().getContent(), ClientIdentity.class)));
        } catch (IOException exc) {
            return Either.left(
                    Failure.builder(Failure.Reason.TRANSPORT_ERROR).cause(exc).build());
        }
    }

    /**
     * HEAD request asking whether the server already holds a chunk. translateResponse is not used
     * because here 404 is a normal answer rather than FILE_NOT_FOUND.
     */
    @Override
    public Either<Failure, Success<Boolean>> chunkExists(ClientIdentity identity, ChunkETag etag) {
        Objects.requireNonNull(identity);
        Objects.requireNonNull(etag);
        log.debug("Checking if chunk with tag {} exists", etag.toString());
        try {
            return client.execute(
                    signedRequest(
                            new HttpHead(MediaApiRoute.CHUNK.getUrl(endpoint, etag.toString())),
                            identity,
                            UrnHelper.toReadAnyChunk()),
                    new ResponseHandler<Either<Failure, Success<Boolean>>>() {
                        @Override
                        public Either<Failure, Success<Boolean>> handleResponse(HttpResponse response) throws IOException {
                            int status = response.getStatusLine().getStatusCode();
                            switch (status) {
                            case HttpStatus.SC_OK:
                            case HttpStatus.SC_NOT_FOUND:
                                // 200 maps to true and 404 to false, so a chunk that was never
                                // uploaded yields Success(false).
                                return Either.right(new Success<>(status == HttpStatus.SC_OK));
                                default:
                                    // Any other status, for example 401 or 500, is a failure that
                                    // carries the response text as its message.
                                    return Either.left(Failure.builder(Failure.Reason.BAD_STATUS)
                                                    .httpStatusCode(status)
                                                    .message(readResponseBodyQuietly(response))
                                                    .build());
                            }
                        }
                    }
            );
        } catch (IOException e) {
            return Either.left(
                    Failure.builder(Failure.Reason.TRANSPORT_ERROR)
                            .cause(e)
                            .build());
        }
    }

    /**
     * The request body covers buffer[0, length), and the etag is built locally from the SHA-1
     * digest of those bytes and their count.
     */
    @Override
    public Either<Failure, Success<ChunkETag>> uploadChunk(ClientIdentity identity, byte[] buffer, int length) {
        Objects.requireNonNull(identity);
        Objects.requireNonNull(buffer);

        // The etag is computed before sending, so the chunk URL names the content the client
        // believes it is uploading.
        ChunkETag etag =
            new ChunkETag(DigestUtils.generateSha1Hash(buffer, length), length);
        HttpEntity entity =
            new ByteArrayEntity(buffer, 0, length, ContentType.APPLICATION_OCTET_STREAM);
        return uploadChunkEntity(identity, etag, entity);
    }

    @Override
    public Either<Failure, Success<ChunkETag>> uploadChunk(ClientIdentity identity,
                                                           ByteBuffer buffer) {
        Objects.requireNonNull(identity);
        Objects.requireNonNull(buffer);

        // The digest is taken first; the length recorded is the value of buffer.remaining() read
        // after hashing, since Java evaluates constructor arguments left to right.
        ChunkETag etag = new ChunkETag(DigestUtils.generateSha1Hash(buffer), buffer.remaining());
        HttpEntity entity =
            new ByteBufferEntity(buffer, ContentType.APPLICATION_OCTET_STREAM);
        return uploadChunkEntity(identity, etag, entity);
    }

    /**
     * Shared upload step. It PUTs the entity at the chunk URL named by the etag, with a token
     * allowing creation of any chunk.
     */
    private Either<Failure, Success<ChunkETag>> uploadChunkEntity(ClientIdentity identity, ChunkETag etag,
                                                                  HttpEntity entity) {
        final HttpPut uploader =
            new HttpPut(MediaApiRoute.CHUNK.getUrl(endpoint, etag.toString()));
        log.debug("Uploading chunk with etag {}", etag.toString());
        uploader.setEntity(entity);
        try {
            return client.execute(signedRequest(uploader, identity, UrnHelper.toCreateAnyChunk()),
                                  new ResponseHandler<Either<Failure, Success<ChunkETag>>>() {
                                      @Override
                                      public Either<Failure, Success<ChunkETag>> handleResponse(
                                          HttpResponse httpResponse) throws IOException {
                                          int status = httpResponse.getStatusLine().getStatusCode();
                                          // The body is read before the switch so it can serve as
                                          // the failure message; on success it is discarded.
                                          String responseBody = readResponseBodyQuietly(httpResponse);
                                          switch (status) {
                                              // Both 201 and 200 count as success. The etag
                                              // returned is the one computed locally, not anything
                                              // parsed from the reply.
                                              case HttpStatus.SC_CREATED:
                                              case HttpStatus.SC_OK:
                                                  return Either.right(new Success<ChunkETag>(etag));
                                              default:
                                                  return Either.left(
                                                      Failure.builder(Failure.Reason.BAD_STATUS)
                                                          .httpStatusCode(status)
                                                          .message(responseBody)
                                                          .build());
                                          }
                                      }
                                  });

        } catch (IOException e) {
            return Either.left(
                Failure.builder(Failure.Reason.TRANSPORT_ERROR)
                    .cause(e)
                    .build());
        }
    }

    /**
     * Fetches a chunk by etag and, on 200, returns its bytes as an in-memory stream.
     */
    @Override
    public Either<Failure, Success<InputStream>> downloadChunk(ClientIdentity identity,
                                                               ChunkETag tag) {
        Objects.requireNonNull(identity);
        Objects.requireNonNull(tag);
        log.debug("Downloading chunk {}", tag.toString());
        final HttpGet downloader =
            new HttpGet(MediaApiRoute.CHUNK.getUrl(endpoint, tag.toString()));
        try {
            // Buffered, since execute consumes the body once the handler returns.
            return client.execute(signedRequest(downloader, identity, UrnHelper.toReadAnyChunk()),
                                  response -> translateResponse(response, HttpStatus.SC_OK, httpResponse ->
                                      new BufferedHttpEntity(httpResponse.getEntity()).getContent()
                                  ));
        } catch (IOException e) {
            return Either.left(
                Failure.builder(Failure.Reason.TRANSPORT_ERROR)
                    .cause(e)
                    .build());
        }
    }

    /**
     * Turns the options into query parameters. expireAfter becomes whole seconds since the epoch,
     * so an Instant 100 seconds after the epoch becomes 100; skipConversions and collection are
     * passed as held.
     */
    private static Map<String, Object> createFileOptionsToMap(CreateFileOptions options) {
        return MediaApiUtils.mapOf(
                "expireAfter", options.getExpireAfter().map(Instant::getEpochSecond),
                "skipConversions", options.getSkipConversions(),
                "collection", options.getCollection());
    }

    /**
     * Assembles a file from previously uploaded chunks. The options go in the query string; the
     * ordered chunk etag strings, name and mimeType go in the JSON body.
     */
    @Override
    public Either<Failure, Success<Entity>> createFileFromChunks(
        final ClientIdentity identity,
        final List<ChunkETag> chunks,
        final Option<String> name,
        final Option<String> mimeType,
        final CreateFileOptions options
    ) {
        requireNonNulls(identity, chunks, name, mimeType, options);
        // The query string is fixed before the body is built, so a serialisation failure below
        // returns before anything is sent.
        final HttpPost fileCreator = new HttpPost(
                MediaApiUtils.urlWithQuery(
                        MediaApiRoute.CREATE_FILE_FROM_CHUNKS.getUrl(endpoint),
                        createFileOptionsToMap(options)));
        try {
            final Map<String, Object> params = mapOf(
            "chunks", chunks.stream().map(ChunkETag::toString).collect(Collectors.toList()),
            "name", name,
            "mimeType", mimeType
            );
            fileCreator.setEntity(toJson(params));
        } catch (IOException e) {
            return Either.left(
                Failure.builder(Failure.Reason.SERIALIZATION_ERROR)
                    .cause(e)
                    .build());
        }
        // Claims read access to any chunk and file creation. Update rights on the target
        // collection are added only when the options name one.
        final Pair<String, List<String>>[] createFileMaybeInCollection = toClaims(
                Option.some(UrnHelper.toReadAnyChunk()),
                Option.some(UrnHelper.toCreateFile()),
                options.getCollection().map(UrnHelper::toUpdateCollection));

        return createFile(
            signedRequest(fileCreator, identity, createFileMaybeInCollection)
        );
    }

    /**
     * Streams the content directly as the request body. The name goes into the query string
     * alongside the options.
     */
    @Override
    public Either<Failure, Success<Entity>> createFileFromBinary(final ClientIdentity identity,
                                                                 @WillNotClose final InputStream contents,
                                                                 final Option<String> name,
                                                                 final Option<String> mimeType,
                                                                 final CreateFileOptions options) {
        requireNonNulls(identity, contents, name, mimeType, options);
        // mapMerge joins the option parameters with the name parameter so both land in one query
        // string.
        final HttpPost fileCreator = new HttpPost(MediaApiUtils.urlWithQuery(
                MediaApiRoute.CREATE_FILE_FROM_BINARY.getUrl(endpoint),
                MediaApiUtils.mapMerge(
                        createFileOptionsToMap(options),
                        mapOf("name", name))));
        // The content type is the given mimeType, or application/octet-stream when it is absent.
        fileCreator.setEntity(new InputStreamEntity(
                contents,
                mimeType.isDefined() ? ContentType.create(mimeType.get()) : ContentType.APPLICATION_OCTET_STREAM));

        // No chunk claim is needed because the bytes travel in this request. The collection-update
        // claim is added only when the options name a collection.
        final Pair<String, List<String>>[] createFileMaybeInCollection = toClaims(
                Option.some(UrnHelper.toCreateFile()),
                options.getCollection().map(UrnHelper::toUpdateCollection));

        return createFile(signedRequest(fileCreator, identity, createFileMaybeInCollection));
    }

    /**
     * Drops undefined options and returns the rest in argument order. For example, some(read
     * chunks), some(create file) and none give a two-element array.
     */
    @SafeVarargs
    private static Pair<String, List<String>>[] toClaims(Option<Pair<String, List<String>>>... claimOptions) {
        List<Pair<String, List<String>>> existingClaims = Arrays.stream(claimOptions)
                .filter(Maybe::isDefined)
                .map(Option::get)
                .collect(Collectors.toList());
        return existingClaims.toArray(new Pair[existingClaims.size()]);
    }

    /**
     * Delegates with a conditions object built without setting any value.
     */
    @Override
    public Either<Failure, Success<Entity>> createFileFromUpload(final ClientIdentity identity,
                                                                 final Upload upload,
                                                                 final Option<String> name,
                                                                 final Option<String> mimeType,
                                                                 final CreateFileOptions options) {
        return createFileFromUpload(identity, upload, name, mimeType, options, CreateFileConditions.builder().build());
    }

    /**
     * Turns a finished upload into a file. Conditions, when present, are sent so the server can
     * check the upload's size and hash.
     */
    @Override
    public Either<Failure, Success<Entity>> createFileFromUpload(final ClientIdentity identity,
                                                                 final Upload upload,
                                                                 final Option<String> name,
                                                                 final Option<String> mimeType,
                                                                 final CreateFileOptions options,
                                                                 final CreateFileConditions conditions) {
        requireNonNulls(identity, upload, name, mimeType, options);
        final HttpPost fileCreator = new HttpPost(MediaApiUtils.urlWithQuery(
                MediaApiRoute.CREATE_FILE_FROM_UPLOAD.getUrl(endpoint),
                createFileOptionsToMap(options)));
        try {
            // Only conditions that are set are added, so with none the conditions map is empty.
            final ImmutableMap.Builder<String, Object> conditionsBuilder = ImmutableMap.builder();
            conditions.getExpectedFileSize().forEach(expectedSize -> conditionsBuilder.put("size", expectedSize));
            conditions.getExpectedFileHash().forEach(expectedHash -> conditionsBuilder.put("hash", expectedHash.toString()));
            final Map<String, Object> params = mapOf(
                    "uploadId", upload.getId(),
                    "name", name,
                    "mimeType", mimeType,
                    "conditions", conditionsBuilder.build());
            fileCreator.setEntity(toJson(params));
        } catch (IOException e) {
            return Either.left(
                    Failure.builder(Failure.Reason.SERIALIZATION_ERROR)
                            .cause(e)
                            .build());
        }
        // Claims read access to this specific upload and file creation, plus collection update
        // when the options name a collection.
        final Pair<String, List<String>>[] createFileMaybeInCollection = toClaims(
                Option.some(UrnHelper.toReadAnUpload(upload.getId())),
                Option.some(UrnHelper.toCreateFile()),
                options.getCollection().map(UrnHelper::toUpdateCollection));

        return createFile(
                signedRequest(fileCreator, identity, createFileMaybeInCollection)
        );
    }

    /**
     * Requests up to createUpTo upload slots via a query parameter. It expects 201 and reads the
     * slots from the data field of the JSON reply.
     */
    @Override
    public Either<Failure, Success<Upload[]>> createUploads(ClientIdentity identity, int createUpTo) {
        Objects.requireNonNull(identity);
        HttpPost method = new HttpPost(MediaApiUtils.urlWithQuery(MediaApiRoute.CREATE_UPLOAD.getUrl(endpoint),
                mapOf("createUpTo", createUpTo)));
        try {
            return client.execute(signedRequest(method, identity, UrnHelper.toCreateUploads()),
                                  response -> translateResponse(response, HttpStatus.SC_CREATED,
                                                                (resp) -> {
                                                                    final JsonNode root = mapper.readTree(resp.getEntity().getContent());
                                                                    return mapper.readValue(root.get("data"), Upload[].class);
                                                                }));
        } catch (IOException e) {
            return Either.left(
                    Failure.builder(Failure.Reason.TRANSPORT_ERROR).cause(e).build());
        }
    }

    /**
     * Streams raw bytes into an existing upload with PUT and requires 200. The optional hash
     * algorithm is sent as a query parameter.
     */
    @Override
    public Either<Failure, Success<Void>> updateUpload(ClientIdentity identity, Upload upload,
                                                                final Option<HashAlgorithm> hashAlgorithm,
                                                                final @WillNotClose InputStream binaryContents) {
        requireNonNulls(identity, upload, hashAlgorithm);
        HttpPut method = new HttpPut(MediaApiUtils.urlWithQuery(
                MediaApiRoute.PUT_UPLOAD_BINARY.getUrl(endpoint, upload.getId()),
                mapOf("hashAlgorithm", hashAlgorithm)));
        // No content type is given, so the entity carries none.
        method.setEntity(new InputStreamEntity(binaryContents));
        try {
            return client.execute(signedRequest(method, identity, UrnHelper.toUpdateAnUpload(upload.getId())),
                    response -> translateResponse(response, HttpStatus.SC_OK, resp -> null)
            );
        } catch (IOException e) {
            return Either.left(
                    Failure.builder(Failure.Reason.TRANSPORT_ERROR).cause(e).build());
        }
    }

    /**
     * Attaches previously uploaded chunks to an upload, with an optional offset, and requires 200.
     */
    @Override
    public Either<Failure, Success<Void>> updateUpload(ClientIdentity identity, Upload upload,
                                                                           List<ChunkETag> chunks,
                                                                           Option<Integer> offset) {
        requireNonNulls(identity, upload, chunks, offset);
        final HttpPut method = new HttpPut(MediaApiRoute.PUT_UPLOAD_CHUNKS.getUrl(endpoint, upload.getId()));

        final ImmutableMap.Builder<String, Object> paramsBuilder = ImmutableMap.builder();
        paramsBuilder.put("chunks", chunks.stream().map(ChunkETag::toString).collect(Collectors.toList()));
        // The offset is added only when defined; otherwise the body holds only the chunk list.
        offset.forEach(offsetValue -> paramsBuilder.put("offset", offsetValue));
        try {
            method.setEntity(toJson(paramsBuilder.build()));
            // Unlike the other calls, this one uses execute without a handler, so
            // try-with-resources must close the response. No body is read because the mapper
            // returns null.
            try (CloseableHttpResponse response = client.execute(signedRequest(method, identity, UrnHelper.toUpdateAnUpload(upload.getId())))) {
                return translateResponse(response, HttpStatus.SC_OK, resp -> null);
            }
        } catch (IOException e) {
            return Either.left(
                    Failure.builder(Failure.Reason.TRANSPORT_ERROR)
                            .cause(e)
                            .build());
        }
    }

    /**
     * Obtains picker user credentials through an ASAP token. The token names the user, allows
     * impersonation and grants an empty access map.
     */
    @Override
    public Either<Failure, Success<UserCredentialsForPicker>> mediaPickerUserToken(final String userId) {
        requireNonNulls(userId);
        final HttpGet pickerTokenRequest = new HttpGet(
                MediaApiRoute.PICKER_SESSION_ASAP.getUrl(endpoint)
        );

        Either<Failure, HttpRequestBase> signedRequest = signedAsapRequest(pickerTokenRequest,
                                                                            ImmutableMap.<String, Object>builder()
                                                                                .put("userId", userId)
                                                                                .put("allowImpersonation", Boolean.TRUE)
                                                                                .put("access", ImmutableMap.of())
                                                                                .build());

        return signedRequest.flatMap(this::executePickerTokenRequest);
    }

    /**
     * Expects 200 and builds credentials from the data node. path returns a missing node rather
     * than null when data is absent, so createUserCredentials still runs and rejects the reply.
     */
    private Either<Failure, Success<UserCredentialsForPicker>> executePickerTokenRequest(HttpRequestBase method) {
        try {
            return client.execute(
                method,
                response -> translateResponse(response, HttpStatus.SC_OK, resp -> {
                    final JsonNode root = mapper.readTree(resp.getEntity().getContent());
                    return createUserCredentials(root.path("data"));
                }));
        } catch (IOException e) {
            return Either.left(
                    Failure.builder(Failure.Reason.TRANSPORT_ERROR).cause(e).build());
        }
    }

    /**
     * Validates the three fields before using them. Any IOException thrown here propagates out of
     * client.execute and is reported as TRANSPORT_ERROR by the caller.
     */
    private UserCredentialsForPicker createUserCredentials(JsonNode data) throws IOException {
        final JsonNode idPathNode = data.path("client").path("id");
        final JsonNode tokenPathNode = data.path("client").path("token");
        final JsonNode expiresInPathNode = data.path("expiresIn");

        // Chained path calls never return null: an absent field appears as a missing node and an
        // explicit JSON null as a null node. Both are rejected.
        if (idPathNode.isNull() || idPathNode.isMissingNode()) {
            throw new IOException("Missing client/id");
        }
        if (tokenPathNode.isNull() || tokenPathNode.isMissingNode()) {
            throw new IOException("Missing user/token");
        }
        // expiresIn must be a JSON number, so a string such as "3600" fails here. A numeric 3600
        // gives a one-hour Duration.
        if (!expiresInPathNode.isNumber()) {
            throw new IOException("Invalid token/expiresIn");
        }
        final String id = idPathNode.asText();
        final String token = tokenPathNode.asText();
        final Duration tokenDuration = Duration.ofSeconds(expiresInPathNode.asLong());
        return new UserCredentialsForPicker(id, token, tokenDuration);
    }

    /**
     * Unsigned health check that succeeds only on 200.
     */
    @Override
    public Either<Failure, Success<Void>> ping() {
        HttpGet method = new HttpGet(MediaApiRoute.GET_HEALTH.getUrl(endpoint));
        try {
            return client.execute(method, new ResponseHandler<Either<Failure, Success<Void>>>() {
                @Override
                public Either<Failure, Success<Void>> handleResponse(final HttpResponse response)
                    throws ClientProtocolException, IOException {
                    return translateResponse(response, HttpStatus.SC_OK, new ResultMapper<Void>() {
                        @Override
                        public Void apply(final HttpResponse t) throws IOException {
                            return null;
                        }
                    });

                }
            });
        } catch (IOException e) {
            return Either.left(
                Failure.builder(Failure.Reason.TRANSPORT_ERROR).cause(e).build());
        }
    }

    /**
     * Requests deletion of all content for the calling client id and requires 200. The token is
     * limited to that client's content.
     */
    @Override
    public Either<Failure, Success<Void>> deleteContent(ClientIdentity identity) {
        Objects.requireNonNull(identity);
        log.debug("Deleting content for client id {}", identity.getClientId());
        try {
            HttpPost postMethod = new HttpPost(MediaApiRoute.CONTENT_DELETION.getUrl(endpoint, identity.getClientId()));
             return client.execute(
                    signedRequest(postMethod, identity, UrnHelper.toDeleteContent(identity.getClientId())),
                    response -> {
                        return translateResponse(response, HttpStatus.SC_OK, resp -> null);
                    }
            );
        } catch (IOException exc) {
            return Either.left(
                Failure.builder(Failure.Reason.TRANSPORT_ERROR)
                    .cause(exc)
                    .build());
        }
    }

    /**
     * Renames files in one batch. The request is serialised as JSON, the token carries one update
     * claim per entry in entry order, and a 200 body is parsed into the batch response.
     */
    @Override
    public Either<Failure, Success<RenameFilesBatchResponse>> doNotUseApiRenameFiles(
            final ClientIdentity identity, final RenameFilesBatchRequest renameRequest) {
        requireNonNulls(identity, renameRequest);
        final HttpPut httpRequest = new HttpPut(MediaApiRoute.RENAME_FILES.getUrl(endpoint));
        try {
            httpRequest.setEntity(toJson(renameRequest));
            return client.execute(signedRequest(httpRequest, identity,
                    renameRequest.getFiles().stream()
                            .map(RenameFilesBatchRequest.Entry::getFileId)
                            .map(UrnHelper::toUpdateFile)
                            .collect(Collectors.toList())
                            .toArray(new Pair[renameRequest.files.size()])),
                    response -> translateResponse(response, HttpStatus.SC_OK,
                        resp -> mapper.readValue(resp.getEntity().getContent(), RenameFilesBatchResponse.class))
            );
        } catch (IOException exc) {
            return Either.left(
                    Failure.builder(Failure.Reason.TRANSPORT_ERROR)
                            .cause(exc)
                            .build());
        }
    }

    /**
     * Closes the shared HTTP client; every operation of this instance uses that client.
     */
    @Override
    public void close() throws IOException {
        if (client != null) {
            client.close();
        }
    }

    String getEndpoint() {
        return endpoint;
    }

    /**
     * Used only to build failure messages. It returns null when there is no body or reading it
     * fails, so a failed read never hides the status being reported.
     */
    private String readResponseBodyQuietly(HttpResponse response) {
        try {
            if (Objects.requireNonNull(response).getEntity() == null) return null;
            return EntityUtils.toString(Objects.requireNonNull(response).getEntity());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Turns a response already known to carry an expected status into a result. It may throw
     * IOException, which then escapes the response handler.
     */
    private interface ResultMapper<T> {
        T apply(HttpResponse t) throws IOException;
    }

    /**
     * 404 is checked before the expected status, so a call expecting 404 would still get
     * FILE_NOT_FOUND, and the mapper runs only on the expected status. For example, expecting 201
     * and receiving 200 gives BAD_STATUS with code 200 and the body text.
     */
    private <T> Either<Failure, Success<T>> translateResponse(
        HttpResponse response, int expected, ResultMapper<T> mapper
    ) throws IOException {
        Objects.requireNonNull(response);
        Objects.requireNonNull(mapper);
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_FOUND) {
            return Either.left(
                Failure.builder(Failure.Reason.FILE_NOT_FOUND)
                    .httpStatusCode(HttpStatus.SC_NOT_FOUND)
                    .message(readResponseBodyQuietly(response))
                    .build());
        } else if (response.getStatusLine().getStatusCode() != expected) {
            return Either.left(
                Failure.builder(Failure.Reason.BAD_STATUS)
                    .httpStatusCode(response.getStatusLine().getStatusCode())
                    .message(readResponseBodyQuietly(response))
                    .build());
        }
        return Either.right(new Success<>(mapper.apply(response)));
    }

    /**
     * Variant that accepts several statuses. noneMatch consumes the IntStream, so each call needs
     * a fresh stream, as downloadFile does with IntStream.of.
     */
    private <T> Either<Failure, Success<T>> translateResponse(
        HttpResponse response, IntStream expected, ResultMapper<T> mapper
    ) throws IOException {
        Objects.requireNonNull(response);
        Objects.requireNonNull(expected);
        Objects.requireNonNull(mapper);
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_FOUND) {
            return Either.left(
                Failure.builder(Failure.Reason.FILE_NOT_FOUND)
                    .httpStatusCode(HttpStatus.SC_NOT_FOUND)
                    .message(readResponseBodyQuietly(response))
                    .build());
        } else if (expected.noneMatch(status -> status == response.getStatusLine().getStatusCode())) {
            return Either.left(
                Failure.builder(Failure.Reason.BAD_STATUS)
                    .httpStatusCode(response.getStatusLine().getStatusCode())
                    .message(readResponseBodyQuietly(response))
                    .build());
        }
        return Either.right(new Success<>(mapper.apply(response)));
    }

    /**
     * Common executor for every request that creates a file. 201 is required, and its body becomes
     * the Entity.
     */
    private Either<Failure, Success<Entity>> createFile(HttpRequestBase method) {
        Objects.requireNonNull(method);
        try {
            return client.execute(method,
                                  new ResponseHandler<Either<Failure, Success<Entity>>>() {
                                      @Override
                                      public Either<Failure, Success<Entity>> handleResponse(
                                          final HttpResponse response)
                                          throws IOException {
                                          return translateResponse(response, HttpStatus.SC_CREATED,
                                                                   new ResultMapper<Entity>() {
                                                                       @Override
                                                                       public Entity apply(HttpResponse t)
                                                                           throws IOException {
                                                                           return mapper.readValue(
                                                                               response.getEntity().getContent(),
                                                                               Entity.class);
                                                                       }
                                                                   });
                                      }
                                  });
        } catch (IOException exc) {
            return Either.left(
                Failure.builder(Failure.Reason.TRANSPORT_ERROR)
                    .cause(exc)
                    .build());
        }
    }

    /**
     * Shared GET for originals, artifacts and images. It appends query parameters if given, signs
     * with read access to fileId, adds a Range header when range is non-null, and accepts 200 or
     * 206.
     */
    private Either<Failure, Success<EntityResult>> downloadFile(
        ClientIdentity identity, String uri, String fileId,
        @Nullable ByteRange range,
        @Nullable Map<String, Object> params
    ) {
        Objects.requireNonNull(identity);
        Objects.requireNonNull(uri);
        // params being null, not empty, is what selects the unchanged URI; an empty map still goes
        // through URIBuilder.
        final String finalUri;
        if (params != null) {
            try {
                URIBuilder builder = new URIBuilder(uri);
                for (Map.Entry<String, Object> p : params.entrySet()) {
                    builder.addParameter(p.getKey(), p.getValue().toString());
                }
                finalUri = builder.build().toString();
            } catch (URISyntaxException e) {
                // An unparsable URI is thrown as an unchecked exception rather than returned as a
                // Failure.
                throw new RuntimeException(e);
            }
        } else {
            finalUri = uri;
        }

        // Signing happens before the Range header is added; rangeRequest mutates the same request
        // object, so both sets of headers are sent.
        final HttpRequestBase downloader =
            signedRequest(new HttpGet(finalUri), identity, UrnHelper.toReadFile(fileId));
        try {
            return client.execute(range == null ? downloader : rangeRequest(downloader, range),
                                  response -> translateResponse(
                                      response, IntStream.of(HttpStatus.SC_OK, HttpStatus.SC_PARTIAL_CONTENT),
                                      resp -> {
                                          // The body is copied into memory so the returned
                                          // EntityResult stays readable after execute has finished
                                          // with the response. Large files are therefore held
                                          // fully in memory.
                                          final BufferedHttpEntity entity = new BufferedHttpEntity(resp.getEntity());
                                          return new EntityResult() {
                                              @Override
                                              public long getContentLength() {
                                                  return entity.getContentLength();
                                              }

                                              @Override
                                              public InputStream getInputStream() throws IOException {
                                                  return entity.getContent();
                                              }

                                              @Override
                                              public Option<String> getContentRange() {
                                                  // Read from the response kept by this closure; when
                                                  // the header is absent the result is none.
                                                  final Header header = resp.getFirstHeader("Content-Range");
                                                  return header == null ? Option.none() : Option.some(header.getValue());
                                              }

                                              @Override
                                              public String getContentType() {
                                                  final Header header = resp.getFirstHeader("Content-Type");
                                                  // A missing Content-Type header makes this getter
                                                  // throw NullPointerException rather than return a
                                                  // failure.
                                                  Objects.requireNonNull(header, "Media API should always return the Content-Type http header.");
                                                  return header.getValue();
                                              }
                                          };
                                      })
            );
        } catch (IOException e) {
            return Either.left(
                Failure.builder(Failure.Reason.TRANSPORT_ERROR)
                    .cause(e)
                    .build());
        }
    }

    /**
     * Mutates and returns the given request. It adds the client id header and a JWT built from the
     * identity's id, its secret key and the access URN claims in argument order.
     */
    @SafeVarargs
    private final HttpRequestBase signedRequest(HttpRequestBase request,
                                          ClientIdentity identity,
                                          Pair<String, List<String>>... accessUrns) {
        Objects.requireNonNull(request);
        Objects.requireNonNull(identity);
        request.addHeader("X-Client-Id", identity.getClientId());
        request.addHeader(AUTHORIZATION_HEADER, bearer(AuthenticationUtil.generateJWT(identity.getClientId(), identity.getSecretKey(), accessUrns)));
        return request;
    }

    private Either<Failure, HttpRequestBase> signedAsapRequest(HttpRequestBase request, Map<String, Object> additionalClaims) {
        Objects.requireNonNull(request);
        Objects.requireNonNull(additionalClaims);

        // A missing provider becomes a SERIALIZATION_ERROR failure with a message. Otherwise a
        // token for audience media with the given custom claims is built, and that build may
        // itself fail.
        final Either<Failure, AsapTokenProvider.IssuerAndToken> asapToken = asapTokenProvider
                .map(AsapTokenProvider::builder)
                .toRight(() -> Failure.builder(Failure.Reason.SERIALIZATION_ERROR)
                        .message("Asap token provider is not configured")
                        .build())
                .flatMap(builder ->
                        builder.audience("media")
                                .customClaims(additionalClaims)
                                .build());

        // Headers are added only on success: X-Issuer from the provider, plus the bearer token.
        return asapToken.map(issuerAndToken -> {
            request.addHeader("X-Issuer", issuerAndToken.getIssuer());
            request.addHeader(AUTHORIZATION_HEADER, bearer(issuerAndToken.getToken()));
            return request;
        });

    }

    /**
     * Formats the Authorization value; a token abc becomes Bearer abc.
     */
    private String bearer(String token) {
        return String.format("Bearer %s", token);
    }

    private HttpRequestBase rangeRequest(HttpRequestBase request,
                                         ByteRange range) {
        Objects.requireNonNull(request);
        Objects.requireNonNull(range);
        // Uses the HTTP byte-range form; if getSpecifier returns 0-99, the header reads
        // bytes=0-99.
        request.addHeader("Range", "bytes=" + range.getSpecifier());
        return request;
    }

    /**
     * Serialises a value with the shared mapper into a UTF-8 body labelled as JSON. Jackson
     * failures surface as IOException, which callers map to SERIALIZATION_ERROR or TRANSPORT_ERROR
     * depending on where they catch it.
     */
    private StringEntity toJson(Object value) throws IOException {
        final StringEntity result = new StringEntity(mapper.writeValueAsString(value),
                                                     Charset.forName("utf-8"));
        result.setContentType("application/json; charset=UTF-8");
        return result;
    }
}
