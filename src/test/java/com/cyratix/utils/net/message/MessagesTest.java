/*
 * Serializes each request message with its writeTo and reads the bytes back through
 * protobuf-java's UnknownFieldSet, so field numbers and values can be checked without generated
 * classes. The bytes helper also asserts that getSerializedSize equals the written length for
 * every message it handles. The parsing tests work the other way: they write fields by hand with
 * CodedOutputStream, including field numbers the message does not know and a truncated buffer, and
 * feed them to UserInfo.parseFrom or InfoList.parseFrom. The toString checks fix the format as the
 * class name, then each set field as "name = value" followed by three spaces, then ")".
 */
package com.cyratix.utils.net.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.UnknownFieldSet;

import protobuf.runtime.InvalidMessageException;
import protobuf.runtime.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class MessagesTest {

    private static byte[] bytes(Message message) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // out.size() holds the full message only because writeTo flushes the CodedOutputStream, as
        // Message requires; unflushed bytes would stay in its buffer.
        message.writeTo(CodedOutputStream.newInstance(out));
        // This equality catches a field that is written but not counted in the size, or counted
        // but not written.
        assertEquals(out.size(), message.getSerializedSize());
        return out.toByteArray();
    }

    private static UnknownFieldSet fields(Message message) throws IOException {
        return UnknownFieldSet.parseFrom(bytes(message));
    }

    private static String text(UnknownFieldSet set, int field) {
        // Reads the first value of a length-delimited field as UTF-8 text.
        return set.getField(field).getLengthDelimitedList().get(0).toStringUtf8();
    }

    private static long number(UnknownFieldSet set, int field) {
        // Reads the first varint of a field as an unsigned-looking long; callers cast or compare
        // it as needed.
        return set.getField(field).getVarintList().get(0);
    }

    @Test
    public void apiRequestWritesOnlyItsSetFields() throws IOException {
        ApiRequest request = ApiRequest.newBuilder().setService("user").setMethod("login")
                .setContent(ByteString.copyFrom(new byte[] {1, 2})).setUsername("ann").setPassword("pw").build();
        UnknownFieldSet set = fields(request);
        assertEquals("user", text(set, 1));
        assertEquals("login", text(set, 2));
        assertEquals(ByteString.copyFrom(new byte[] {1, 2}), set.getField(3).getLengthDelimitedList().get(0));
        assertEquals("ann", text(set, 4));
        assertEquals("pw", text(set, 5));
        // Field 6 is never set on the builder, so it must not appear on the wire, and toString
        // must not mention token.
        assertFalse(set.hasField(6));
        assertTrue(request.toString().contains("service = user   method = login"));
        assertFalse(request.toString().contains("token"));
    }

    @Test
    public void updateUserInfoRequestNumbersFieldsOneToEight() throws IOException {
        UpdateUserInfoRequest request = UpdateUserInfoRequest.newBuilder().setNickName("Kid").setGender(-1)
                .setBirthday("2020-01-01").setPhoto(ByteString.copyFrom(new byte[] {9})).build();
        UnknownFieldSet set = fields(request);
        assertEquals("Kid", text(set, 1));
        // A negative int32 is written sign-extended to 64 bits, so the varint reads back as -1L
        // and the int cast gives -1.
        assertEquals(-1, (int) number(set, 3));
        assertEquals("2020-01-01", text(set, 4));
        assertEquals(1, set.getField(6).getLengthDelimitedList().get(0).size());
        // Only the four set fields, 1, 3, 4 and 6, are written; fields 2, 5, 7 and 8 stay off the
        // wire.
        assertEquals(4, set.asMap().size());
        assertTrue(request.toString().startsWith(UpdateUserInfoRequest.class.getName()
                + "(nickName = Kid   gender = -1   birthday = 2020-01-01   photo = "));
    }

    @Test
    public void userIdRequestWritesTheUserIdOnlyWhenSet() throws IOException {
        UserIdRequestBuilder builder = UserIdRequest.newBuilder();
        // A builder with nothing set must build a message that writes zero bytes.
        assertEquals(0, bytes(builder.build()).length);
        // The builder's fields are assigned directly; hasUserId is what makes the value get
        // written.
        builder.userId = "42";
        builder.hasUserId = true;
        UserIdRequest request = builder.build();
        assertEquals("42", text(fields(request), 1));
        // The last field is also followed by three spaces, before the closing parenthesis.
        assertEquals(UserIdRequest.class.getName() + "(userId = 42   )", request.toString());
    }

    @Test
    public void userInfoParsesEveryFieldAndSkipsUnknownOnes() throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(data);
        out.writeString(1, "Kid");
        out.writeInt32(2, 2);
        // Unknown fields 9, a string, and 10, a fixed64, sit between known ones, so the parser
        // must skip each by its wire type and carry on.
        out.writeString(9, "unknown");
        out.writeString(3, "2020-01-01");
        out.writeInt32(4, 3);
        out.writeFixed64(10, 7);
        out.writeByteArray(5, new byte[] {5, 6});
        out.writeString(6, "png");
        out.writeString(7, "kid@example.com");
        out.flush();
        UserInfo info = UserInfo.parseFrom(data.toByteArray());
        assertEquals("Kid", info.getNickName());
        assertEquals(2, info.getGender());
        assertEquals("2020-01-01", info.getBirthday());
        assertEquals(3, info.getPrepare());
        assertArrayEquals(new byte[] {5, 6}, info.getPhoto().toByteArray());
        assertTrue(info.toString().contains("photoType = png   email = kid@example.com"));
        // The 18 missing bytes are the two unknown fields: field 9 takes a 1-byte tag, a 1-byte
        // length and 7 bytes of text, which is 9, and field 10 takes a 1-byte tag and 8 fixed
        // bytes, which is 9, so skipped fields are not kept for re-serializing.
        assertEquals(data.size() - 18, info.getSerializedSize());
    }

    @Test
    public void infoListParsesEntriesAndWritesThemBack() throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(data);
        out.writeByteArray(1, bytes(new PagedRequest(PagedRequest.newBuilder().setAppKey("k").setDeviceToken("d").setLanguage("zh")
                .setRegion("cn").setChannel("web").setPageIndex(2).setPageSize(20).setKeyword("cat"))));
        // pageIndex 0 appears in toString because it was set explicitly, while the unset fields
        // stay out.
        out.writeByteArray(1, bytes(new PagedRequest(PagedRequest.newBuilder().setPageIndex(0).setKeyword("dog"))));
        out.flush();
        InfoList list = InfoList.parseFrom(data.toByteArray());
        assertEquals(2, list.getInfos().size());
        assertTrue(list.getInfos().get(1).toString().endsWith("(pageIndex = 0   keyword = dog   )"));
        // Writing the list back must give the input byte for byte, so the entry order and each
        // entry's field layout have to survive the parse.
        assertArrayEquals(data.toByteArray(), bytes(list));
    }

    @Test
    public void infoListSkipsUnknownFieldsAndRejectsTruncatedBytes() throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(data);
        ByteArrayOutputStream entry = new ByteArrayOutputStream();
        CodedOutputStream entryOut = CodedOutputStream.newInstance(entry);
        // The entry holds unknown field 12 and keyword field 8; the outer message holds unknown
        // field 3 ahead of the list entry.
        entryOut.writeInt32(12, 5);
        entryOut.writeString(8, "cat");
        entryOut.flush();
        out.writeString(3, "other");
        out.writeByteArray(1, entry.toByteArray());
        out.flush();
        InfoList list = InfoList.parseFrom(data.toByteArray());
        assertTrue(list.getInfos().get(0).toString().endsWith("(keyword = cat   )"));
        try {
            // The full buffer is 16 bytes: field 3 takes 7, and field 1 takes 2 plus a 7-byte
            // entry. Cutting 2 bytes leaves the entry's length prefix promising 7 bytes with only
            // 5 left, so parsing must throw InvalidMessageException instead of returning a partial
            // list.
            InfoList.parseFrom(Arrays.copyOf(data.toByteArray(), data.size() - 2));
            fail();
        } catch (InvalidMessageException expected) {
        }
    }

    @Test
    public void otherBuildersBuildMessagesThatWriteTheirSetFields() throws IOException {
        assertEquals("fb", text(fields(new KeyRequestBuilder().setKey("fb").build()), 1));

        // LoginRequest2 puts the password in field 1 and the username in field 2, the reverse of
        // the setter order used here.
        UnknownFieldSet login = fields(LoginRequest2.newBuilder().setUsername("ann").setPassword("pw").build());
        assertEquals("pw", text(login, 1));
        assertEquals("ann", text(login, 2));

        UnknownFieldSet profile = fields(LoginRequest.newBuilder().setContent("c").setUrl("u").setMobile("m")
                .setTitle("t").setCode("co").setSubject("s").setName("n").build());
        // asMap keys come back in field-number order, and setName must write field 9, leaving 7
        // and 8 unused.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 9), new java.util.ArrayList<>(profile.asMap().keySet()));
        assertEquals("co", text(profile, 5));
        assertEquals("n", text(profile, 9));

        // useDefaultLimit must write 10 into field 2.
        UnknownFieldSet page = fields(PageRequest.newBuilder().setPage(3).useDefaultLimit().build());
        assertEquals(3, number(page, 1));
        assertEquals(10, number(page, 2));

        UnknownFieldSet rpc = fields(new RequestConfigBuilder().setMaxCount(4).setTimeout(3000)
                .setSuccessListener(ByteString.copyFrom(new byte[] {1})).setFailureListener(ByteString.copyFrom(new byte[] {2, 3})).build());
        assertEquals(4, number(rpc, 1));
        assertEquals(3000, number(rpc, 2));
        assertEquals(ByteString.copyFrom(new byte[] {2, 3}), rpc.getField(4).getLengthDelimitedList().get(0));

        // The timestamp is a string field, so it is read back as text, not as a varint.
        UnknownFieldSet upgrade = fields(new SignedParamsBuilder().setAppId("app").setNonce("n1").setSign("sig")
                .setTimestamp("1700000000").build());
        assertEquals("app", text(upgrade, 1));
        assertEquals("n1", text(upgrade, 2));
        assertEquals("sig", text(upgrade, 3));
        assertEquals("1700000000", text(upgrade, 4));
    }
}
