-- Stand-in server overlay on the bundled 1159 (fatwa, Arabic): run after src/main/db/1159.sql, it makes
-- the server's copy newer than the one the app ships and adds one item, so an update has
-- something to fetch. Stripped columns are folded as LocalizedText.normalize folds a query.
INSERT INTO info (Version) VALUES ('2026121500');
INSERT INTO Details (No, Parent, Title, Text, TitleStripped, TextStripped) VALUES
  (144, 5, 'صلاة الليل',
   'يجوز أداء صلاة الليل من بعد صلاة العشاء إلى طلوع الفجر.',
   'صلاة اللیل',
   'یجوز اداء صلاة اللیل من بعد صلاة العشاء الی طلوع الفجر.');
-- the new row's blob columns, as in the bundled SQL
UPDATE Details SET Text = CAST(Text AS BLOB);
