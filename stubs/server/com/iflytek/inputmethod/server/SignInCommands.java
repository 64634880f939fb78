// Stand-in for the account service's daily points sign-in, command "appdo" (on the "appdo" address): accounts are
// outside this program, so it answers every user that they are not signed in, and earns no one points.
package com.iflytek.inputmethod.server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.SignInProtos;

import java.io.IOException;

final class SignInCommands {

    private SignInCommands() {
    }

    static void register(ContentServer server) {
        server.register("appdo", SignInCommands::signIn);
    }

    private static MessageNano signIn(byte[] body, ContentServer server) throws IOException {
        MessageNano.mergeFrom(new SignInProtos.AppCreditsRequest(), body);
        SignInProtos.AppCreditsResponse response = new SignInProtos.AppCreditsResponse();
        response.base = new CommonProtos.CommonResponse();
        response.base.retCode = "100001";
        response.base.desc = "Not signed in";
        return response;
    }
}
