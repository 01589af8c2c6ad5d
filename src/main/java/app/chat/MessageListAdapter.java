/*
 * Binds chat messages to rows that contain both a user bubble and an assistant bubble, and shows
 * one or the other based on sentBy ("Me" or "GPT"). User rows show a saved profile image through
 * Glide, or a bundled avatar if no image exists. Assistant rows show a loading view while the
 * message is loading, and otherwise the markdown-rendered text with copy and share buttons. The
 * assistant avatar is loaded with a signature built from the night-mode bits and a per-package
 * version key, so a change in either one gives a different cache key.
 */
package app.chat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.B_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.Z_2;

import app.cache.CacheKey;
import app.request.RequestOptionsBase;
import app.signature.SignatureCache;
import app.signature.ThemeKey;
import app.signature.VersionKey;
import app.util.Preconditions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.calbevia.DotLoadingView;
import com.calbevia.R;
import com.calbevia.model.MessageModel;

import io.noties.markwon.Markwon;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageListAdapter extends B_2 {

    /**
     * Stored as passed in, not copied, so changes made by others to this list are what a() and d()
     * see.
     */
    public final List messages;
    public final Markwon markdown;
    public final Context context;
    /**
     * Points to profile_image.jpg in the app's files directory; it is checked for existence on
     * each bind, so an image saved later appears on the next bind.
     */
    public final File profileImageFile;

    public MessageListAdapter(ArrayList messages, Context context) {
        this.messages = messages;
        this.markdown = Markwon.builder(context).build();
        this.context = context;
        this.profileImageFile = new File(context.getFilesDir(), "profile_image.jpg");
    }

    @Override
    public final int a() {
        return this.messages.size();
    }

    @Override
    public final void d(Z_2 holder, int position) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        MessageModel messageModel = (MessageModel) this.messages.get(position);
        Context context = this.context;
        // A sentBy value that is neither "Me" nor "GPT" matches neither branch, so a recycled
        // holder keeps the visibility states from its previous binding.
        if (messageModel.getSentBy().equals("Me")) {
            messageViewHolder.userBubble.setVisibility(View.VISIBLE);
            messageViewHolder.userText.setText(messageModel.getMessage());
            messageViewHolder.gptBubble.setVisibility(View.GONE);
            messageViewHolder.loadingView.setVisibility(View.GONE);
            ImageView imageView = messageViewHolder.avatar;
            imageView.setVisibility(View.VISIBLE);
            messageViewHolder.avatarFrame.setVisibility(View.VISIBLE);
            File profileImageFile = this.profileImageFile;
            if (profileImageFile.exists()) {
                Preconditions.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                RequestManager requestManager = Glide.get(context).u.b(context);
                ((RequestBuilder) new RequestBuilder(requestManager.q, requestManager, Drawable.class, requestManager.r).y(profileImageFile).h()).into(imageView);
                return;
            }
            // Without a saved profile image, the bundled user_avatar drawable is shown instead.
            imageView.setImageResource(R.drawable.user_avatar);
            return;
        }
        if (messageModel.getSentBy().equals("GPT")) {
            messageViewHolder.userBubble.setVisibility(View.GONE);
            messageViewHolder.gptBubble.setVisibility(View.VISIBLE);
            View loadingView = messageViewHolder.loadingView;
            View shareButton = messageViewHolder.shareButton;
            View copyButton = messageViewHolder.copyButton;
            TextView gptText = messageViewHolder.gptText;
            // While loading, the text and both buttons are hidden, and their listeners are
            // attached only once the finished message is bound.
            if (messageModel.isLoading()) {
                loadingView.setVisibility(View.VISIBLE);
                gptText.setVisibility(View.GONE);
                copyButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.GONE);
                gptText.setVisibility(View.VISIBLE);
                this.markdown.setMarkdown(gptText, messageModel.getMessage());
                copyButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                copyButton.setOnClickListener(new MessageActionListener(this, messageViewHolder, 0));
                shareButton.setOnClickListener(new MessageActionListener(this, messageViewHolder, 1));
            }
            ImageView gptAvatar = messageViewHolder.avatar;
            gptAvatar.setVisibility(View.VISIBLE);
            // The avatar frame is shown for user rows and hidden here, so the same avatar
            // ImageView sits inside the frame only for the user.
            messageViewHolder.avatarFrame.setVisibility(View.GONE);
            Preconditions.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestManager requestManager = Glide.get(context).u.b(context);
            RequestBuilder requestBuilder = new RequestBuilder(requestManager.q, requestManager, Drawable.class, requestManager.r);
            RequestOptionsBase options = requestBuilder.y(R.drawable.gpt_avatar);
            Context builderContext = requestBuilder.Q;
            // The request carries the theme of the Context held by the request builder, so the
            // resource drawable is resolved against that theme.
            RequestOptionsBase themedOptions = (RequestBuilder) options.theme(builderContext.getTheme());
            // Cache key derived from the app's version code, stored once per package
            String packageName = builderContext.getPackageName();
            ConcurrentHashMap versionKeys = SignatureCache.cache;
            CacheKey versionKey = (CacheKey) versionKeys.get(packageName);
            // On a cache miss the key is built from versionCode, or from a random UUID if the
            // package lookup fails. putIfAbsent makes concurrent binds agree on a single key, and
            // the losing caller takes the stored one. Once a UUID key is in the map, later binds
            // reuse it instead of making a new one.
            if (versionKey == null) {
                PackageInfo packageInfo;
                try {
                    packageInfo = builderContext.getPackageManager().getPackageInfo(builderContext.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    builderContext.getPackageName();
                    packageInfo = null;
                }
                String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                versionKey = new VersionKey(version);
                CacheKey existingKey = (CacheKey) versionKeys.putIfAbsent(packageName, versionKey);
                if (existingKey != null) {
                    versionKey = existingKey;
                }
            }
            // Only the night bits of uiMode are kept; for example, 0x21 (normal type, night on)
            // masked with 0x30 gives 0x20.
            int nightMode = builderContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            ((RequestBuilder) themedOptions.signature(new ThemeKey(nightMode, versionKey))).into(gptAvatar);
        }
    }

    @Override
    public final Z_2 e(RecyclerView recyclerView) {
        // All nine views are looked up once here and stored on the holder, so binding does no view
        // lookups.
        View view = LayoutInflater.from(this.context).inflate(R.layout.model_row, recyclerView, false);
        MessageViewHolder messageViewHolder = new MessageViewHolder(view);
        messageViewHolder.userBubble = view.findViewById(R.id.userBubble);
        messageViewHolder.gptBubble = view.findViewById(R.id.gptBubble);
        messageViewHolder.userText = view.findViewById(R.id.userText);
        messageViewHolder.gptText = view.findViewById(R.id.gptText);
        messageViewHolder.avatar = view.findViewById(R.id.si);
        messageViewHolder.avatarFrame = view.findViewById(R.id.oval);
        messageViewHolder.copyButton = view.findViewById(R.id.copy);
        messageViewHolder.shareButton = view.findViewById(R.id.shareBut);
        messageViewHolder.loadingView = view.findViewById(R.id.loadingView);
        return messageViewHolder;
    }
}
